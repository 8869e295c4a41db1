/*
 * Lists the servers from connection history and lets the user pick one for LocationListActivity to
 * return. The history is read from the database on a background thread that onCreate starts, so
 * the read can finish before or after the view exists. Two flags, both set only on the main
 * thread, settle that race. A chosen server is passed back through the static
 * NewLocationFragment.selectedVPN before the activity finishes with RESULT_OK.
 */
package com.briteto.vpn.ui.fragments.country;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.adapters.InsideVPNAdapter;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.LocationListActivity;
import com.briteto.vpn.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewHistoryFragment extends Fragment {

    InsideVPNAdapter adapter;
    /**
     * The same list instance is given to the adapter, so items added here later show after a
     * notify without replacing the adapter's data.
     */
    ArrayList<VPN> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Reads every history row into VPN objects; any exception is printed and the rows read so far,
     * possibly none, are returned.
     */
    private ArrayList<VPN> getHistoryVPN() {
        ArrayList<VPN> listVPN = new ArrayList<>();
        try {
            DBManager dbManager = new DBManager(requireActivity());
            dbManager.openDB();
            Cursor c = dbManager.queryHistory();
            for (int i = 0; i < c.getCount(); i++) {
                listVPN.add(dbManager.createVPN(c));
                c.moveToNext();
            }
            c.close();
            dbManager.closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listVPN;
    }

    public void initData() {
        data.clear();
        // A single-thread executor runs the one read; shutdown right after submitting lets that
        // task finish and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<VPN> listVPN = getHistoryVPN();
            // The results are added on the main thread, since data is shared with the adapter and
            // the views may only be touched there.
            new Handler(Looper.getMainLooper()).post(() -> {
                data.addAll(listVPN);
                // If the view is not built yet, only dataInitialized is set, and onViewCreated
                // hides the progress bar when it runs.
                if (viewInitialized) {
                    progressBar.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                dataInitialized = true;
            });
        });
        executor.shutdown();
    }

    Prefs prefs;
    private ProgressBar progressBar;

    /**
     * Both flags are read and written only on the main thread, so whichever of view creation and
     * data loading finishes second does the progress-bar update.
     */
    boolean viewInitialized = false;
    boolean dataInitialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.trackingEvent("screen_history");
        prefs = new Prefs(requireActivity());
        adapter = new InsideVPNAdapter(data, new InsideVPNAdapter.ChildrenVPNClickListener() {
            @Override
            public void onChildrenClick(VPN vpn) {
                App.trackingEvent("action_select_" + vpn.getCountryLong().toLowerCase() + "_history");
                // A premium server (getPremium() == 1) is blocked for users whose stored premium
                // value is 0, and the upgrade dialog is shown instead.
                if (vpn.getPremium() == 1 && prefs.getPremium() == 0) {
                    Utils.showDialogPremium(requireActivity());
                    return;
                }
                // The selection is handed over through the static field on NewLocationFragment,
                // which all three list fragments share.
                NewLocationFragment.selectedVPN = vpn;
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });
        RecyclerView rcv = view.findViewById(R.id.rcv);
        progressBar = view.findViewById(R.id.progress_bar);
        rcv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcv.setAdapter(adapter);

        viewInitialized = true;
        // The data arrived first; the adapter already points at the filled list, so only the
        // progress bar needs hiding.
        if (dataInitialized) {
            progressBar.setVisibility(View.GONE);
        }


        // Tapping the offer banner starts purchase flow 1 through the host activity, so this
        // fragment must be hosted by LocationListActivity.
        ViewGroup viewClaim = view.findViewById(R.id.flash_deal);
        viewClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LocationListActivity) requireActivity()).purchaseHelper.launchPurchaseFlow(1);
            }
        });
        TextView claimText = viewClaim.findViewById(R.id.text_claim);
        float width = claimText.getPaint().measureText(claimText.getText().toString());
        // Paints the offer text with a horizontal four-colour gradient from the view's x position
        // to the measured text width; with null positions the colours are evenly spaced, and CLAMP
        // repeats the end colours beyond that range.
        Shader textShader = new LinearGradient(claimText.getX(), 0f, width, 0, new int[]{
                Color.parseColor("#29348B"),
                Color.parseColor("#1682B7"),
                Color.parseColor("#06C1DB"),
                Color.parseColor("#00D9E9"),
        }, null, Shader.TileMode.CLAMP);
        claimText.getPaint().setShader(textShader);
        claimText.invalidate();

    }

}
