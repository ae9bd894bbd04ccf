/*
 * Binds a list of attachments to card rows. Each row shows the attachment's description and an
 * image, and the owning fragment loads that image from the attachment's link. The adapter keeps
 * the list and fragment it was given and never replaces them, so the item count follows whatever
 * that list reference contains. A tap on a card asks the fragment to view the attachment, and a
 * long press asks it to open the delete dialog. The fragment therefore handles every row action.
 */
package id.co.obribex.transcend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.fragment.AppStorageFragment;
import id.co.obribex.transcend.model.Attachment;

import java.util.List;

public class AppStorageAdapter extends RecyclerView.Adapter<AppStorageAdapter.RecyclerViewHolder> {
    private final List<Attachment> attachmentArrayList;
    private final AppStorageFragment fragment;

    public AppStorageAdapter(List<Attachment> attachmentArrayList, AppStorageFragment fragment) {
        this.attachmentArrayList = attachmentArrayList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_app_storage, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
        // The attachment is captured as a final local on each bind, so the listeners set below act
        // on the item bound now rather than looking a position up later.
        final Attachment attachment = attachmentArrayList.get(position);

        holder.txtFile.setText(attachment.getDescription());

        fragment.loadImage(holder.imgFile, attachment.getLink());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.viewAttachment(attachment);
            }
        });

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                fragment.openDialogDelete(attachment);
                // Returning true consumes the long press, so the card's click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachmentArrayList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtFile;
        private final ImageView imgFile;
        private final CardView cardView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            txtFile = itemView.findViewById(R.id.txtFile);
            imgFile = itemView.findViewById(R.id.imgFile);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
