/*
 * Base for view models that run against a FragmentActivity and a data binding. The constructor
 * passes the new instance to the EpgManager core's injectView. BaseViewModel_MembersInjector
 * offers static setters for the repository and router fields. init must then be called with the
 * host, intent and binding before any method that reads the host. Subclasses share the binding,
 * the repository and one CompositeDisposable that collects their RxJava subscriptions.
 */
package app.epg5;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.epg.api.EpgApi;
import app.epg.EpgManager;
import app.epg2.PreferenceStore;

public class BaseViewModel2 {

	protected FragmentActivity host;
	protected ViewDataBinding binding;

	protected Intent intent;
	protected EpgApi repository;
	protected PreferenceStore router;

	/**
	 * Subclasses add their subscriptions here so they can be disposed of together.
	 */
	protected io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
	protected Resources resources;

	public BaseViewModel2() {
		EpgManager.getEpgCore().injectView(this);
	}

	/**
	 * Returns an empty string instead of failing when init has not supplied a host yet, so it can
	 * be called before init.
	 */
	public String getString(int resourceId) {
		if (this.host != null) {
			return this.host.getResources().getString(resourceId);
		}
		return "";
	}

	/**
	 * Reads the host without a null check, so init must have run first.
	 */
	public int getColor(int resourceId) {
		return this.host.getResources().getColor(resourceId);
	}

	/**
	 * Treats the device as online when either Wi-Fi or mobile is connected or still connecting. A
	 * null NetworkInfo counts as offline for that type, and no other network types are checked.
	 */
	protected boolean isNetworkAvailable() {
		// Get Connectivity Manager
		ConnectivityManager connectivityManager = (ConnectivityManager) this.host.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		// Get details on the Wi-Fi and mobile networks
		NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
			return true;
		} else {
			return mobileNetwork != null && mobileNetwork.isConnectedOrConnecting();
		}
	}

	/**
	 * Must run before any method that uses host, binding or resources; resources is cached from
	 * the host here.
	 */
	public void init(FragmentActivity host, Intent intent, ViewDataBinding binding) {
		this.binding = binding;
		this.intent = intent;
		this.host = host;
		this.resources = host.getResources();
	}
}
