/*
 * Shows countries as expandable rows, each holding a nested InsideVPNAdapter of that country's
 * servers. Every bind opens a DBManager and loads the servers for the country's icon code and the
 * premium value into the holder's list. It then collapses the row, and tapping the row toggles the
 * nested list. A tapped server goes to the VPNClickListener when Utils.isPremiumVPNAvailable
 * accepts it. Otherwise the first other acceptable server of the same country from that list is
 * sent instead, and a toast appears if there is none.
 */
package com.briteto.vpn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.databinding.ItemCountryBinding;
import com.briteto.vpn.models.Country;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class OutsideCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<VPN> childrenData = new ArrayList<>();
    ArrayList<Country> data;
    Context context;
    VPNClickListener vpnClickListener;
    /**
     * Passed to queryVPNByCountry for every row; the three-argument constructor leaves it 0.
     */
    int premium = 0;

    public OutsideCountryAdapter(Context context, ArrayList<Country> data, VPNClickListener vpnClickListener) {
        this.context = context;
        this.data = data;
        this.vpnClickListener = vpnClickListener;
    }

    public OutsideCountryAdapter(Context context, ArrayList<Country> data, VPNClickListener vpnClickListener, int premium) {
        this.context = context;
        this.data = data;
        this.vpnClickListener = vpnClickListener;
        this.premium = premium;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCountryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Country country = data.get(position);

        // A new DBManager is opened and closed on each bind, on the UI thread, around a single
        // query.
        DBManager dbManager = new DBManager(context);
        dbManager.openDB();
        viewHolder.setChildrenData(dbManager.queryVPNByCountry(country.getIcon(),premium));
        viewHolder.bindView(country);
        dbManager.closeDB();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements InsideVPNAdapter.ChildrenVPNClickListener {
        /**
         * The same list object is handed to the nested adapter, so setChildrenData must refill it
         * in place; assigning a new list would leave the adapter showing the old one.
         */
        ArrayList<VPN> childrenData = new ArrayList<>();
        InsideVPNAdapter adapter = new InsideVPNAdapter(childrenData, this);
        ItemCountryBinding binding;
        /**
         * isExpanded belongs to the holder, not to the country, so bindView collapses a recycled
         * row.
         */
        boolean isExpanded = false;

        public ViewHolder(@NonNull ItemCountryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setChildrenData(ArrayList<VPN> childrenData) {
            this.childrenData.clear();
            this.childrenData.addAll(childrenData);
        }

        public void bindView(Country country) {
            binding.rcvVpn.setLayoutManager(new LinearLayoutManager(context));
            // Setting the adapter again on each bind makes the nested list redraw from the
            // refilled data, since nothing else notifies it of the change.
            binding.rcvVpn.setAdapter(adapter);
            isExpanded = false;
            binding.rcvVpn.setVisibility(View.GONE);

            Glide.with(context).load(Country.uri + country.getIcon().toUpperCase(Locale.ROOT) + ".png").into(binding.imgCountry);
            // For example, a country named Japan with number 3 shows as "Japan (3)".
            binding.countryName.setText(country.getCountryName() + " (" + country.getNumber() + ")");


            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads and flips the holder's flag, which bindView has just reset to
                    // collapsed.
                    if (!isExpanded) {
                        binding.rcvVpn.setVisibility(View.VISIBLE);
                    } else {
                        binding.rcvVpn.setVisibility(View.GONE);
                    }
                    isExpanded = !isExpanded;
                }
            });

        }

        @Override
        public void onChildrenClick(VPN vpn) {
            // Only servers accepted by Utils.isPremiumVPNAvailable reach the outer listener
            // directly.
            if (Utils.isPremiumVPNAvailable(context, vpn)) {
                vpnClickListener.onVPNClick(vpn);
            } else {
                // Fall back to another usable server of the same country
                VPN other = switchToAnotherVPN(vpn, childrenData);
                if (other != null) {
                    vpnClickListener.onVPNClick(other);
                } else {
                    Toast.makeText(context, "Sorry! No any VPN in this country is available now.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns the first candidate in list order that shares the clicked server's short country
     * code, is not equal to it by VPN.equals, and passes Utils.isPremiumVPNAvailable. With [A, B,
     * C], where A was clicked and B fails the check, C is returned. Returns null when no candidate
     * qualifies, including for an empty list.
     */
    private VPN switchToAnotherVPN(VPN vpn, ArrayList<VPN> candidates) {
        for (VPN candidate : candidates) {
            if (candidate.getCountryShort().equals(vpn.getCountryShort()) && !candidate.equals(vpn) && Utils.isPremiumVPNAvailable(context, candidate)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Receives the server chosen from a row, either the one tapped or its substitute.
     */
    public interface VPNClickListener {
        void onVPNClick(VPN vpn);
    }
}
