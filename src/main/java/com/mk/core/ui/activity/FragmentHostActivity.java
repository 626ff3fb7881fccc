package com.mk.core.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.BaseApplication;
import app.core.observer.BooleanObserverList;
import app.core.observer.ObserverRegistry;
import app.core.observer.StateObserver;

import com.mk.core.ui.fragment.BaseFragment2;

/**
 * Hosts one fragment, named in the starting Intent, as the whole screen. The Intent extras are
 * the fragment's arguments. Fragments attached here are told of login changes (the
 * ACTION_USER_LOGIN_STATE_CHANGE / ACTION_PAT_LOGIN_STATE_CHANGE broadcasts) through onChanged.
 */
public class FragmentHostActivity extends AppCompatActivity implements ObserverRegistry {
	public static final String EXTRA_NAME_FRAGMENT = "EXTRA_NAME_FRAGMENT";
	public static final String ACTION_USER_LOGIN_STATE_CHANGE = "com.mk.android.action.ACTION_USER_LOGIN_STATE_CHANGE";
	public static final String ACTION_PAT_LOGIN_STATE_CHANGE = "com.mk.android.action.ACTION_PAT_LOGIN_STATE_CHANGE";

	private final BooleanObserverList observers = new BooleanObserverList();

	private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Observers get the new state: staff logged in, or patient present.
			if (ACTION_USER_LOGIN_STATE_CHANGE.equals(intent.getAction())) {
				observers.notifyObservers(BaseApplication.getInstance().isSdkReady());
			} else {
				observers.notifyObservers(BaseApplication.getInstance().isPushReady());
			}
		}
	};

	protected static void launch(Context context, Class<? extends Fragment> fragment) {
		launchWithIntent(context, fragment, new Intent());
	}

	protected static void launchWithIntent(Context context, Class<? extends Fragment> fragment, Intent intent) {
		Intent host = hostIntent(context, fragment, intent);
		if (!(context instanceof Activity)) {
			host.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(host);
	}

	protected static void launchForResult(Context context, Class<? extends Fragment> fragment, int requestCode) {
		launchForResultWithIntent(context, fragment, requestCode, new Intent());
	}

	/**
	 * The result comes back to the calling activity; a FragmentHostActivity hands it on to the
	 * fragment it hosts. Without an Activity to return to, the screen just opens.
	 */
	protected static void launchForResultWithIntent(Context context, Class<? extends Fragment> fragment,
			int requestCode, Intent intent) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(hostIntent(context, fragment, intent), requestCode);
		} else {
			launchWithIntent(context, fragment, intent);
		}
	}

	private static Intent hostIntent(Context context, Class<? extends Fragment> fragment, Intent intent) {
		intent.setClass(context, FragmentHostActivity.class);
		intent.putExtra(EXTRA_NAME_FRAGMENT, fragment.getName());
		return intent;
	}

	/**
	 * The hosted fragment, or null before it is added.
	 */
	public Fragment getFragment() {
		return getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(ACTION_USER_LOGIN_STATE_CHANGE);
		filter.addAction(ACTION_PAT_LOGIN_STATE_CHANGE);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(loginReceiver, filter);
		}
		// A restored activity gets its fragment back from the fragment manager.
		if (savedInstanceState == null) {
			Fragment fragment = getSupportFragmentManager().getFragmentFactory()
					.instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_NAME_FRAGMENT));
			Bundle args = getIntent().getExtras();
			fragment.setArguments(args != null ? args : new Bundle());
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		observers.clear();
		super.onDestroy();
	}

	/**
	 * Results of screens opened with launchForResult from this activity go to the hosted
	 * fragment. Codes of 0x10000 and above belong to the fragments' own result registry, which
	 * super has already delivered.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = getFragment();
		if (fragment != null && requestCode < 0x10000) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * A BaseFragment2 may keep the screen open by answering true from needsRefresh (e.g. "press
	 * back again to exit").
	 */
	@Override
	public void onBackPressed() {
		Fragment fragment = getFragment();
		if (fragment instanceof BaseFragment2 && ((BaseFragment2) fragment).needsRefresh()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void addObserver(StateObserver observer) {
		observers.addObserver(observer);
	}

	@Override
	public void removeObserver(StateObserver observer) {
		observers.removeObserver(observer);
	}
}
