/*
 * Static helpers that build an explicit Intent for a target activity class, optionally with one
 * extra under a caller-chosen key, and start it, plus helpers that swap the fragment inside a
 * container view.
 */
package com.dradato.overseasstudy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dradato.overseasstudy.R;

import java.io.Serializable;

public class Navigator {
    /**
     * The replace is not added to the back stack, so Back leaves the screen rather than restoring
     * the previous fragment. commit runs later and throws if called after the host has saved its
     * state.
     */
    public static void replaceFragment(int id, Fragment fragment,
                                       FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, fragment);
		transaction.commit();
    }

    public static void startActivity(Context c, Class<?> cls) {
        Intent intent = new Intent(c, cls);
        c.startActivity(intent);
    }
    
    public static void startActivityForResult(Activity c, Class<?> cls, int requestCode) {
        Intent intent = new Intent(c, cls);
        c.startActivityForResult(intent, requestCode);
    }

    public static void startActivityWithSerializable(Context c, Class<?> cls, String key,
                                                     Serializable extra) {
        Intent intent = new Intent(c, cls);
        intent.putExtra(key, extra);
        c.startActivity(intent);
    }

    public static void startActivityWithParcelable(Context c, Class<?> cls, String key,
                                                   Parcelable extra) {
        Intent intent = new Intent(c, cls);
        intent.putExtra(key, extra);
        c.startActivity(intent);
    }

    public static void startActivityWithInt(Context c, Class<?> cls, String key,
                                            int value) {
        Intent intent = new Intent(c, cls);
        intent.putExtra(key, value);
        c.startActivity(intent);
    }
    
    /**
     * Unlike replaceFragment, this adds the transaction to the back stack, so Back reverses it and
     * plays R.anim.out_from_right on the leaving fragment. The two 0 arguments mean no animation
     * for the fragment being replaced or for the one Back restores.
     */
    public static void replaceFragmentWithAnimation(int id, Fragment fragment,
            FragmentManager fragmentManager) {
	    FragmentTransaction transaction = fragmentManager.beginTransaction();
	    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
	    transaction.setCustomAnimations(R.anim.in_from_right, 0, 0, R.anim.out_from_right);
	    transaction.replace(id, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
