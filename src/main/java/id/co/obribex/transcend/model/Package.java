package id.co.obribex.transcend.model;

/**
 * Page content from API_PACKAGE. The screen only checks that the page came back; it reads no field.
 */
public class Package {
}
