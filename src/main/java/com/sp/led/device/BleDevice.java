/*
 * Holds a Bluetooth device's name, address and BluetoothGatt connection handle. copy() builds a
 * new holder that shares the same gatt reference. Equality and hashing use only name and address,
 * so a copy equals its source whenever both fields are set.
 */
package com.sp.led.device;

import android.bluetooth.BluetoothGatt;

public class BleDevice {

	private String name;

	private String address;

	private BluetoothGatt gatt;

	public BleDevice copy() {
		BleDevice newDevice = new BleDevice();
		newDevice.setName(getName());
		newDevice.setAddress(getAddress());
		newDevice.setGatt(getGatt());
		return newDevice;
	}

	public void setGatt(BluetoothGatt gatt) {
		this.gatt = gatt;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || BleDevice.class != obj.getClass()) {
			return false;
		}

		BleDevice other = (BleDevice) obj;

		// Both fields must be non-null to match. Two distinct objects with a null name or address
		// are therefore never equal, even when one is a copy of the other; only the identity check
		// above makes such an object equal to itself.
		return (address != null && address.equals(other.address) && name != null && name.equals(other.name));
	}

	@Override
	public int hashCode() {
		// Adds the two string hashes and treats null as 0. The gatt field is left out, matching
		// equals.
		return (address == null ? 0 : address.hashCode()) + (name == null ? 0 : name.hashCode());
	}

	@Override
	public String toString() {
		return "device ==> name: " + name + "  address: " + address;
	}

}
