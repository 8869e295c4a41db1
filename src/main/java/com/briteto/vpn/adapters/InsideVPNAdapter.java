/*
 * Lists the servers of one country inside an expanded country row. Each row shows a flag that
 * Glide loads from Country.uri plus the upper-cased icon code and .png. It also shows the host
 * name, a premium or free badge, the ping, and a signal icon chosen from that ping; a tap passes
 * the row's VPN to the listener. The adapter reads the list it was given, which
 * OutsideCountryAdapter's holder refills in place.
 */
package com.briteto.vpn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briteto.vpn.R;
import com.briteto.vpn.databinding.ItemVpnBinding;
import com.briteto.vpn.models.Country;
import com.briteto.vpn.models.VPN;

import java.util.ArrayList;
import java.util.Locale;

public class InsideVPNAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<VPN> childrenData = new ArrayList<>();
    Context context;
    ChildrenVPNClickListener childrenVPNClickListener;

    public InsideVPNAdapter(ArrayList<VPN> childrenData, ChildrenVPNClickListener childrenVPNClickListener) {
        this.childrenData = childrenData;
        this.childrenVPNClickListener = childrenVPNClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for Glide in bindView; it is taken from the parent here, so binding relies on a
        // holder having been created first.
        context = parent.getContext();
        return new InsideVPNAdapter.ViewHolder(ItemVpnBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InsideVPNAdapter.ViewHolder viewHolder = (InsideVPNAdapter.ViewHolder) holder;

        viewHolder.bindView(childrenData.get(position));
    }

    @Override
    public int getItemCount() {
        return childrenData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemVpnBinding binding;

        public ViewHolder(@NonNull ItemVpnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(VPN vpn) {

            Glide.with(context).load(Country.uri + vpn.getIcon().toUpperCase(Locale.ROOT) + ".png").into(binding.imgCountry);
            binding.vpnName.setText(vpn.getHostName());

            // Only 1 counts as premium; any other value shows the free badge.
            if (vpn.getPremium() == 1) {
                binding.premium.setImageResource(R.drawable.ic_prem);
            } else {
                binding.premium.setImageResource(R.drawable.ic_free);
            }

            binding.percent.setText(vpn.getPing() + "ms");
            try {
                // The ping text picks the icon: 15 gives high, 80 gives normal and 250 gives low.
                // An unparsable or null ping throws and also shows low.
                if (Float.parseFloat(vpn.getPing()) <= 20) {
                    binding.imgSignal.setImageResource(R.drawable.signal_high);
                } else if (Float.parseFloat(vpn.getPing()) <= 100) {
                    binding.imgSignal.setImageResource(R.drawable.signal_normal);
                } else {
                    binding.imgSignal.setImageResource(R.drawable.signal_low);
                }
            } catch (Exception e) {
                binding.imgSignal.setImageResource(R.drawable.signal_low);
            }

            // The listener is set again on every bind so a recycled row reports the server it now
            // shows.
            binding.getRoot().setOnClickListener(view -> childrenVPNClickListener.onChildrenClick(vpn));

        }
    }

    public interface ChildrenVPNClickListener {
        void onChildrenClick(VPN vpn);
    }
}
