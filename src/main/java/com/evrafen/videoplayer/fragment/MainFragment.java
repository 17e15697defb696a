/*
 * Shows a list of VideoFolder entries in a RecyclerView laid out either as a grid or as a single
 * column, and switches between loading, list and empty states. onCreateView binds the views and
 * creates the folder list. onViewCreated then builds the Preferences, the adapter and the layout
 * manager, in that order, because both setup steps read the stored view-type flag, and finally
 * asks the host MainActivity for storage permission. loadFolders runs a FolderLoader whose
 * callbacks move to the UI thread, refill the list and change which view is visible. Every column
 * count comes from one rule: the number_column_folder resource, or 1 when the stored flag is set.
 */
package com.evrafen.videoplayer.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.activity.MainActivity;
import com.evrafen.videoplayer.adapter.FolderAdapter;
import com.evrafen.videoplayer.model.VideoFolder;

import app.shared.core.listener.FolderLoadCallback;
import app.shared.core.listener.OnItemClickListener;
import app.shared.core.task.FolderLoader;
import app.player.core.util.Preferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainFragment extends BaseFragment {

    /**
     * Refilled in place by onLoaded. The click listener looks entries up in this list by adapter
     * position, so it has to hold the same entries, in the same order, as the rows on screen.
     */
    private ArrayList<VideoFolder> folders;
    @BindView(R.id.lvVideo)
    RecyclerView rcListView;
    private FolderAdapter adapter;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.vEmpty)
    View vEmpty;
    @BindView(R.id.tvAllowMain)
    TextView tvAllowMain;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Set in onCreateView and used in onDestroyView to null out the bound views.
     */
    private Unbinder unbinder;
    private GridLayoutManager layoutManager;
    private Preferences preferences;
    /**
     * Holds only the loader from the latest loadFolders call, which is the one onDestroyView
     * cancels.
     */
    private FolderLoader folderLoader;

    /**
     * Does nothing when the fragment is detached, when the activity is finishing, or when the host
     * is not a MainActivity. The request code 102 is the same one the allow handler sends.
     */
    private void requestStoragePermission() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).ensurePermissions(102,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Needs folders from onCreateView and preferences from onViewCreated. For example, if
     * number_column_folder is 3 and the stored flag is true, the adapter is told to use 1 column.
     */
    private void setupAdapter() {
        adapter = new FolderAdapter(folders);
        int columnCount = getResources().getInteger(R.integer.number_column_folder);
        // Replaces the field's starting value of true with the stored flag.
        listViewMode = preferences.getBoolean("view_type_my_video");
        if (listViewMode) {
            columnCount = 1;
        }
        adapter.setColumnCount(columnCount);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a tap that arrives after the fragment is detached. The tapped
                // folder's path, name and videos are then handed to MainActivity.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    VideoFolder videoFolder = folders.get(position);
                    String path = folders.get(position).getPathFolder();
                    String name = folders.get(position).getNameFolder();

                    ((MainActivity) getActivity()).openDetailFolder(path, name,videoFolder.getVideos());

                }
            }
        });
        rcListView.setAdapter(adapter);
    }

    private void initFolders(View view) {
        folders = new ArrayList<>();
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stays true until setupAdapter, setupLayoutManager or updateColumnCount reads the stored
     * flag.
     */
    private boolean listViewMode = true;

    private void setupLayoutManager() {
        int spanCount = getResources().getInteger(R.integer.number_column_folder);
        listViewMode = preferences.getBoolean("view_type_my_video");
        if (listViewMode) {
            spanCount = 1;
        }
        // Uses the same span rule as setupAdapter, so the grid and the adapter agree on the number
        // of columns.
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        rcListView.setLayoutManager(layoutManager);
        rcListView.setHasFixedSize(false);
    }

    /**
     * Runs when the Allow Access text is tapped and asks MainActivity again for permission with
     * request code 102.
     */
    @OnClick(R.id.tvAllowMain)
    void allow(View view) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).requestStoragePermission(102,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Re-reads the stored flag, so a change made through setListViewMode shows on screen only
     * after this runs. Needs layoutManager and adapter from onViewCreated. Notifying every item in
     * the range makes the visible rows rebind with the new column count.
     */
    public void updateColumnCount() {
        int columnCount;
        listViewMode = preferences.getBoolean("view_type_my_video");
        columnCount = getResources().getInteger(R.integer.number_column_folder);
        if (listViewMode) {
            columnCount = 1;
        }

        layoutManager.setSpanCount(columnCount);
        adapter.setColumnCount(columnCount);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Each call builds and starts a new FolderLoader, which gets the activity through a
     * WeakReference. Both callbacks skip their work when the activity is gone or finishing, and
     * they post their view changes with runOnUiThread.
     */
    public void loadFolders() {
        folderLoader = new FolderLoader(new WeakReference<>(getActivity()), new FolderLoadCallback() {
            @Override
            public void onEmpty() {
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rcListView == null) {
                                    return; // the view was destroyed after this was posted
                                }
                                rcListView.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                                vEmpty.setVisibility(View.VISIBLE);
                                // Unlike showEmptyState, this empty state keeps the Allow Access
                                // text hidden.
                                tvAllowMain.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onLoaded(ArrayList<VideoFolder> loadedFolders) {
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rcListView == null) {
                                    return; // the view was destroyed after this was posted
                                }
                                vEmpty.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                                rcListView.setVisibility(View.VISIBLE);
                                // The contents are swapped before notifyDataSetChanged, so the
                                // click listener's lookups by position match the redrawn rows.
                                folders.clear();
                                folders.addAll(loadedFolders);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
        folderLoader.execute();
    }
    public boolean isListViewMode() {
        return listViewMode;
    }

    /**
     * Saves the flag but leaves the layout unchanged; call updateColumnCount afterwards to apply
     * it.
     */
    public void setListViewMode(boolean listViewMode) {
        this.listViewMode = listViewMode;
        preferences.putBoolean("view_type_my_video", listViewMode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding has to happen before onViewCreated, because its setup uses rcListView.
        unbinder = ButterKnife.bind(this, view);
        // Creates a fresh, empty list each time the view is created.
        initFolders(view);
        return view;
    }

    /**
     * Unbinding sets the bound views to null and the loader is cancelled. A callback already
     * posted to the UI thread finds the views null and does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran, and folderLoader stays null until
        // loadFolders is first called.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (folderLoader != null) {
            folderLoader.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences has to exist before setupAdapter and setupLayoutManager, because both read
        // the view-type flag.
        preferences = new Preferences(getActivity());
        setupAdapter();
        setupLayoutManager();
        requestStoragePermission();
    }
    /**
     * Each view is null-checked because this can run after onDestroyView has unbound them. tvEmpty
     * and tvAllowMain are used under the vEmpty check because binding sets all the views together
     * and unbinding clears them all together.
     */
    public void showEmptyState(String message) {
        if (rcListView != null){
            rcListView.setVisibility(View.GONE);
        }
        if (loading != null){
            loading.setVisibility(View.GONE);
        }
        if (vEmpty != null){
            vEmpty.setVisibility(View.VISIBLE);
            tvAllowMain.setVisibility(View.VISIBLE);
            tvEmpty.setText(message);
            tvAllowMain.setText("Allow Access");
        }
        
    }
}
