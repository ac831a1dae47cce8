/*
 * Shows found BLE devices as a RecyclerView list keyed by address, so a device seen again updates
 * its row instead of adding a new one. Binding compares each row with the DeviceManager connected
 * device. The matching row is highlighted, its position and holder are remembered as the
 * selection, and its switch is synced with the power status. Taps, long presses and switch flips
 * go through DeviceHolder to an ItemActionListener. That listener must be set before holders are
 * created, because each holder keeps the listener it was built with.
 */
package com.sp.led.ui.devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sp.led.command.DeviceManager;
import com.sp.led.device.BleDevice;
import com.spled.ppze.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/***
 * 设备列表适配器
 *
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds its own copy of the devices passed in, so later adds or removes on the caller's list
     * do not reach the adapter.
     */
    private List<BleDevice> devices = new ArrayList<>();
    /**
     * Position of the row bound as the connected device, or -1; set during binding and reset by
     * clear and removeSelected.
     */
    private int            selectedPos = -1;
    private ItemActionListener listener;
    /**
     * Holder of the selected row, which lets syncSwitch update its switch without rebinding.
     */
    private RecyclerView.ViewHolder       selectedHolder;
    private Context                context;

    public DeviceListAdapter(Context context, List<BleDevice> devices) {
        this.context = context;
        if (devices != null && !devices.isEmpty()) {
            this.devices.addAll(devices);
        }
    }

    private BleDevice findDeviceByKey(String key) {

        // Linear search by address; Objects.equals lets a null key match a device whose address is
        // null.
        if (devices != null && !devices.isEmpty()) {
            for (BleDevice device : devices) {
                if (Objects.equals(key, device.getAddress())) {
                    return device;
                }
            }
        }
        return null;
    }

    private int positionOf(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    // 条目数量
    @Override
    public int getItemCount() {
        return devices.size();
    }

    public int addDevice(BleDevice device) {

        return insertDevice(device, devices.size());
    }

    public int insertDevice(BleDevice device, int location) {

        // device must be non-null; an address already present returns -1 and refreshes that row
        // only when the name differs, taking the new gatt as well.
        BleDevice existsDevice = findDeviceByKey(device.getAddress());
        if (null == existsDevice) {
            // location must be 0 to size; addDevice passes size, so with three rows the device
            // lands at 3 and 3 is returned.
            devices.add(location, device);
            notifyItemInserted(location);
        } else {
            // The stored device's name must be non-null for this comparison.
            if (!existsDevice.getName().equals(device.getName())) {
                existsDevice.setName(device.getName());
                existsDevice.setGatt(device.getGatt());
                notifyItemChanged(devices.indexOf(existsDevice));
            }
        }
        return null == existsDevice ? location : -1;
    }

    public void setListener(ItemActionListener actionListener) {
        this.listener = actionListener;
    }

    // 条目视图类型
    @Override
    public int getItemViewType(int position) {
        // Every row is type 2 while the list has devices; type 1 selects the empty layout in
        // onCreateViewHolder.
        return devices.size() > 0 ? 2 : 1;
    }

    // 创建视图
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (2 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.lo_dev_list_item, parent, false);
            return new DeviceHolder(view, listener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.lo_dev_list_empty_item, parent, false);
            return new EmptyHolder(view);
        }
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (2 == getItemViewType(position)) {
            BleDevice device = devices.get(position);
            DeviceHolder deviceHolder = (DeviceHolder) holder;
            deviceHolder.nameView.setText(device.getName());
            deviceHolder.extraView.setText(device.getAddress());
            // Holders are recycled, so visibility and colors are reset first; otherwise a reused
            // row would keep the highlight of a device bound earlier.
            deviceHolder.checkBox.setVisibility(View.INVISIBLE);
            deviceHolder.switchButton.setVisibility(View.GONE);
            deviceHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.new_ui_main_color_dark));
            deviceHolder.extraView.setTextColor(ContextCompat.getColor(context, R.color.new_ui_main_color_gray));
            // The check uses BleDevice.equals against the DeviceManager slot, so the highlight
            // follows the connected device with no extra adapter state.
            if (DeviceManager.getInstance().getConnectedDevice().equals(device)) {
                selectedPos = position;
                selectedHolder = holder;
                deviceHolder.checkBox.setVisibility(View.VISIBLE);
                deviceHolder.switchButton.setVisibility(View.VISIBLE);
                deviceHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.new_ui_main_color_blue));
                deviceHolder.extraView.setTextColor(ContextCompat.getColor(context, R.color.new_ui_main_color_blue));
            }
            // Runs on every device bind but touches only the selected holder, if there is one.
            syncSwitch();
        } else {
            TextView textView = ((EmptyHolder) holder).text;
            textView.setText(context.getString(R.string.str_tip_no_device));
        }
    }

    public BleDevice getDevice(int position) {
        // -1 or an empty list gives null; any other out-of-range position throws from List.get.
        if (-1 == position || this.devices.isEmpty()) {
            return null;
        }
        return this.devices.get(position);
    }

    public void clear() {
        selectedPos = -1;
        selectedHolder = null;
        devices.clear();
        notifyDataSetChanged();
    }

    public void removeSelected() {
        // Does nothing when no row is selected; otherwise the row is removed by index, the
        // selection is reset, and the whole list is refreshed because later positions shift.
        if (-1 != selectedPos) {
            devices.remove(selectedPos);
            selectedPos = -1;
            selectedHolder = null;
            notifyDataSetChanged();
        }
    }

    public void syncSwitch() {
        if (selectedHolder instanceof DeviceHolder) {
            int power = (int) DeviceManager.getInstance().getStatus(context, "2");
            // Only status 1 shows as on, while 0 and an unknown -1 show as off, unlike isPowerOn,
            // which treats -1 as on; setCheckedNoEvent updates the switch without calling
            // onCheckedChanged, so syncing sends no switch event back to the listener.
            boolean on = power == 1;
            ((DeviceHolder) selectedHolder).switchButton.setCheckedNoEvent(on);
        }
    }

    public interface ItemActionListener {

        void onItemClick(int position, BleDevice device);

        boolean onItemLongClick(View itemView, int position, BleDevice device);

        void onSwitchChanged(boolean on, BleDevice currentDevice);
    }

    class DeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

        private ImageView       checkBox;
        private TextView        nameView;
        private TextView        extraView;
        private SwitchButton    switchButton;
        private ItemActionListener listener;

        DeviceHolder(View convertView, ItemActionListener listener) {
            super(convertView);
            checkBox = convertView.findViewById(R.id.id_dev_cb);
            nameView = convertView.findViewById(R.id.id_tv_dev_name);
            extraView = convertView.findViewById(R.id.id_tv_dev_extra);
            switchButton = convertView.findViewById(R.id.id_dev_sw);

            // The holder handles its own taps, long presses and switch changes and reads its row
            // from getAdapterPosition.
            this.listener = listener;
            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);
            switchButton.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Reports every user flip of the switch, together with the device in this row.
            int position = positionOf(this);
            BleDevice device = devices.get(position);
            if (listener != null) {
                listener.onSwitchChanged(isChecked, device);
            }
        }

        @Override
        public void onClick(View v) {
            int position = positionOf(this);
            // Tapping the selected row, or any row equal to the connected device, does nothing;
            // only other devices reach onItemClick.
            if (selectedPos == position) {
                return;
            }
            if (listener != null) {
                BleDevice device = devices.get(position);
                if (!DeviceManager.getInstance().getConnectedDevice().equals(device)) {
                    listener.onItemClick(position, device);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {

            int position = positionOf(this);
            // Long presses act only on the selected row; the listener's return value decides
            // whether the press is consumed, and false lets it pass on.
            if (position == selectedPos && null != listener) {
                BleDevice device = devices.get(position);
                return listener.onItemLongClick(v, position, device);
            }
            return false;
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        private TextView text;

        EmptyHolder(View itemView) {
            super(itemView);
            // Holds the message view of the empty layout, which binding fills with the no-device
            // tip.
            text = itemView.findViewById(R.id.id_tv_dev_ep_item);
        }
    }
}
