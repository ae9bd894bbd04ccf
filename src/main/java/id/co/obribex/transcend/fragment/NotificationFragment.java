/*
 * Builds the notification list screen: onCreateView inflates the layout, runs init, enqueues a
 * fetch of notifications and opens the progress dialog. When the reply arrives the dialog is
 * dismissed, the data part of the reply is turned into Notification objects and stored in
 * notificationArrayList, and initData chooses between the empty layout and a RecyclerView fed by
 * NotificationAdapter. A null body or a transport failure only shows a message, while an error
 * status still runs initData on the current list before its message.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import id.co.obribex.transcend.adapter.NotificationAdapter;
import id.co.obribex.transcend.databinding.FragmentNotificationBinding;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Notification;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements IOnBackPressed {
    protected View rootView;
    private FragmentNotificationBinding binding;
    private APIInterface apiInterface;
    private NotificationAdapter notificationAdapter;
    LinearLayoutManager manager;

    private final boolean processing = false;
    private final boolean completed = false;
    private final boolean cancelled = false;
    private final boolean refund = false;

    private List<Notification> notificationArrayList = new ArrayList<>();

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        init();
        // enqueue returns at once, so the progress dialog is opened before the reply can arrive,
        // and both callbacks dismiss it on every path.
        getNotification();
        openDialogProgress();
        return rootView;
    }

    private void initData() {
        // A null list, left by a null payload, and an empty one both show the empty layout and
        // hide the RecyclerView.
        if (notificationArrayList == null || notificationArrayList.size() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.rvNotif.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.rvNotif.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are made on every call, so each fetch replaces what
            // the list showed before.
            notificationAdapter = new NotificationAdapter(this, notificationArrayList);
            manager = new LinearLayoutManager(getActivity());
            binding.rvNotif.setLayoutManager(manager);
            binding.rvNotif.setHasFixedSize(true);
            binding.rvNotif.setNestedScrollingEnabled(false);
            binding.rvNotif.setAdapter(notificationAdapter);
        }
    }

    private void getNotification() {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);

        Call<WSMessage> call = apiInterface.getNotification();

        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();

                    if (wsMessage != null) {
                        // The data of the reply is serialised back to JSON and parsed as a
                        // Notification array, so whatever Gson built for getData() is mapped onto
                        // the model.
                        String json = new Gson().toJson(wsMessage.getData());

                        Notification[] notifications = new Gson().fromJson(json, Notification[].class);
                        // Arrays.asList returns a fixed-size list backed by the array, so items
                        // can't be added to or removed from it. A null payload leaves the list
                        // null, which initData shows as the empty layout.
                        notificationArrayList = notifications != null ? Arrays.asList(notifications) : null;

                        initData();
                    } else {
                        // initData is not run here, so the views keep the visibility they already
                        // had.
                        openDialogInformation("", "Data not found", null);
                    }
                } else {
                    // After an error status the list still holds its previous value; on the first
                    // fetch that is the initial empty ArrayList, which shows the empty layout.
                    initData();
                    openDialogInformation("", "Internal Server Error", null);
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
