/*
 * Deletes a single file or a whole directory tree, printing a success or failure message to
 * standard output along the way. delete chooses deleteFile or deleteDirectory by the path's type.
 * deleteDirectory recurses depth-first, removing files and subdirectories before the directory
 * itself, and stops at the first child that fails, leaving the rest in place.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import java.io.File;

/**
 * 本类可以删除指定的文件，也可以删除指定的空目录，还可以删除指定的目录及其下面的所有文件及子目录。
 */
public class DeleteFileUtil {

    /**
     * 删除文件或者目录
     * @param filePath String类型：要删除的文件或者目录
     *
     */
    public static boolean delete(String filePath) {
        File file = new File(filePath);
        //如果文件不存在
        if (!file.exists()) {
            System.out.println("删除文件失败:" + filePath + "不存在！");
            return false;
        } else {
            //如果是文件，则删除文件
            if (file.isFile()) {
                return deleteFile(filePath);
            } else {//显示是目录，则删除目录
                return deleteDirectory(filePath);
            }
        }
    }

    /**
     * 删除单个文件
     * @param filePath String类型：要删除的文件路径
     * @return 删除成功与否
     *
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for a directory as well as for a missing path, because File.delete would
        // otherwise remove an empty directory here.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + filePath + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + filePath + "失败！");
                return false;
            }
        }else {
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件和子目录
     * @param dirPath String型：要删除的目录，只能为空目录或实际路径。
     * @return 删除成功or失败
     *
     */
    public static boolean deleteDirectory(String dirPath) {
        //如果dirPath不以'\'或者'/'结尾，自动添加下面判断语句会用到（File.separator在windows中为\）
        if (!dirPath.endsWith(File.separator)) {
            // Appending the separator affects only the printed path; java.io.File normalizes a
            // trailing separator away, so the directory lookup is unchanged.
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + dirPath + "不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        //目录无法列出（无权限或I/O错误）
        if (files == null) return false;
        // Example: for a directory holding a.txt and sub/b.txt, it deletes a.txt, recurses into
        // sub to delete b.txt and then sub, and finally removes itself; if b.txt fails, the loop
        // breaks and both sub and the top directory remain.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()){
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            //删除子目录
            else if(files[i].isDirectory()){
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        //删除当前空目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + dirPath + "成功！");
            return true;
        }else {
            return false;
        }
    }
}
