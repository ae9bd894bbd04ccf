/*
 * Shows notifications of two email templates, non-movement alerts and emergency help alerts, as
 * rows with a title, the sender and how long ago they were created. Rows of any other template
 * stay in the list but are collapsed to nothing. The creation time is read as UTC, rewritten in
 * the device's time zone and turned into relative text by PrettyTime. Each row stores its position
 * as a tag on the map image, and a tap on that image opens a map search for the notification's
 * coordinates through an ACTION_VIEW intent.
 */
package id.co.obribex.transcend.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import id.co.obribex.transcend.databinding.RowViewNotifBinding;
import id.co.obribex.transcend.fragment.NotificationFragment;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.DataObjectHolder> {

    private List<Notification> mDataSet;
    private Notification notification;
    private final boolean editCart = false;
    public NotificationFragment fragment;
    public boolean isCheck = false;

    public NotificationAdapter(NotificationFragment fragment, List<Notification> notifications) {
        this.mDataSet = notifications;
        this.fragment = fragment;
    }

    @Override
    public NotificationAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationAdapter.DataObjectHolder(RowViewNotifBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.DataObjectHolder holder, int position) {
        Notification data = mDataSet.get(position);

        // create_date is stored in UTC; convert it to the device's time zone
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date createDate = null;
        try {
            createDate = utcFormat.parse(data.getCreate_date());
        } catch (ParseException e) {
            // A create_date that cannot be parsed aborts the bind with an unchecked exception; no
            // row is shown without a time.
            throw new RuntimeException(e);
        }

        TimeZone tz = TimeZone.getDefault();
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        localFormat.setTimeZone(tz);
        // The same instant is written as local wall-clock text, so 08:00:00 UTC becomes 16:00:00
        // on a device set to UTC+8.
        String dateString = localFormat.format(createDate);

        if (data.getEmail_template().equals("email_movement_alarm")) {
            holder.itemView.setVisibility(View.VISIBLE);
            // Both visibility and layout params are set in every branch because holders are
            // recycled. A row collapsed for an unsupported template may later be reused for an
            // alert, and it must get back full width and wrapped height.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The click listener installed once in the holder's constructor reads this tag to know
            // which notification to locate. The tag is refreshed on each bind because the holder
            // may have shown another position before.
            holder.binding.imgMap.setTag(position);
            holder.binding.txtTitle.setText("Non-Movement Alert");
            holder.binding.txtSender.setText("From " + data.getSender());

            PrettyTime prettytime = new PrettyTime(Locale.getDefault());
            String ago = prettytime.format(Helper.stringToDate(dateString, "yyyy-MM-dd HH:mm:ss"));
            holder.binding.txtTime.setText(ago);
        } else if (data.getEmail_template().equals("email_emergency_health")) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.binding.imgMap.setTag(position);
            holder.binding.txtTitle.setText("Emergency Help Alert");
            holder.binding.txtSender.setText("From " + data.getSender());

            PrettyTime prettytime = new PrettyTime(Locale.getDefault());
            String ago = prettytime.format(Helper.stringToDate(dateString, "yyyy-MM-dd HH:mm:ss"));
            holder.binding.txtTime.setText(ago);
        } else {
            holder.itemView.setVisibility(View.GONE);
            // GONE together with 0 by 0 layout params makes the row take no space, while
            // getItemCount still counts it.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void filterList(List<Notification> notifications) {
        this.mDataSet = notifications;
        notifyDataSetChanged();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {
        private final RowViewNotifBinding binding;

        DataObjectHolder(RowViewNotifBinding b) {
            super(b.getRoot());
            binding = b;

            b.imgMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The notification is looked up in whatever list mDataSet holds at tap time,
                    // at the position tagged on the last bind. Its coordinates are joined as
                    // "latitude,longitude" into a Google Maps search.
                    String url = "https://www.google.com.sa/maps/search/" + mDataSet.get((Integer) b.imgMap.getTag()).getLatitude() + "," + mDataSet.get((Integer) b.imgMap.getTag()).getLongitude();

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    fragment.getActivity().startActivity(i);
                }
            });
        }

    }
}
