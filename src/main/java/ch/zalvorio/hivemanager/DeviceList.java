/*
 * Keeps a list of device names shown in a ListView, backed by the given ArrayAdapter so each
 * change is made directly on that adapter. add and remove both go through findDeviceWithName, so
 * add skips a name that is already listed and skips null.
 */
package ch.zalvorio.hivemanager;

import android.widget.ArrayAdapter;
import android.widget.ListView;

public class DeviceList {
    ArrayAdapter<String> mDeviceAdapter;

    public DeviceList(ArrayAdapter<String> mDeviceAdapter, ListView ListView) {
        this.mDeviceAdapter = mDeviceAdapter;
        ListView.setAdapter(mDeviceAdapter);
        // Clears after attaching, so the list starts empty even if the adapter already held items.
        this.mDeviceAdapter.clear();
    }

    public void add(String DeviceName) {

        String ret = findDeviceWithName(DeviceName);
        if (ret == null) {
            if (DeviceName != null) {
                mDeviceAdapter.add(DeviceName);
            }
        }
    }

    public String get(int index) {
        return mDeviceAdapter.getItem(index);
    }

    public void remove(String DeviceName) {
        String ret = findDeviceWithName(DeviceName);
        if (ret != null) {
            mDeviceAdapter.remove(ret);
        }
    }

    public void clear() {
        mDeviceAdapter.clear();
    }

    public String findDeviceWithName(String name) {
        String ret = null;
        for (int i = 0; i < mDeviceAdapter.getCount(); i++) {
            ret = mDeviceAdapter.getItem(i);
            // Returns the stored entry at the first match, or null when no entry equals the name.
            if (ret.equals(name)) {

                break;
            } else
                ret = null;
        }
        return ret;

    }

}
