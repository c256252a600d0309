/*
 * Pairs a Bluetooth device with a display name; toString returns that name, or "No name" when it
 * is null, so printing or listing the object yields readable text.
 */
package ch.zalvorio.hivemanager;

import android.bluetooth.BluetoothDevice;

public class Device {

    private BluetoothDevice mBLEDevice;
    private String mName;


    public void setName(String name){
        mName = name;
    }
    public String getName(){
        return mName;
    }
    public BluetoothDevice getDevice(){
        return mBLEDevice;
    }

    public String toString(){
        if(mName != null) {
            return mName;
        } else {
            return "No name";
        }
    }

    public Device(String name, BluetoothDevice device){
        setName(name);
        mBLEDevice = device;
    }

}
