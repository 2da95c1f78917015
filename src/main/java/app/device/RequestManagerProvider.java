package app.device;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import logtag.LogTags;
import engine.CacheStrategy;
import logging.Logger;
import manager.ActivityRegistrar;
import manager.RequestRetriever;
import request.RequestOptionsBase;
import util.ThreadChecks;

import java.util.Objects;

public final class RequestManagerProvider {
    public final com.bumptech.glide.i_2 with(Object obj) {
        if (obj instanceof androidx.fragment.app.o) {
            androidx.fragment.app.o supportFragment = (androidx.fragment.app.o) obj;
            return com.bumptech.glide.b_2.c(supportFragment.j()).forSupportFragment(supportFragment);
        } else if (obj instanceof View) {
            View view = (View) obj;
            RequestRetriever retriever = com.bumptech.glide.b_2.c(view.getContext());
            if (!ThreadChecks.isOnBackgroundThread()) {
                Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
                Activity activity = RequestRetriever.findActivity(view.getContext());
                if (activity != null) {
                    if (activity instanceof androidx.fragment.app.t_2) {
                        androidx.fragment.app.t_2 fragmentActivity = (androidx.fragment.app.t_2) activity;
                        retriever.supportFragmentViews.clear();
                        RequestRetriever.collectSupportFragmentViews(fragmentActivity.B().K(), retriever.supportFragmentViews);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        androidx.fragment.app.o ownerFragment = null;
                        // Walk up the view tree until a view owned by a fragment is found.
                        for (; !view.equals(content); view = (View) view.getParent()) {
                            ownerFragment = retriever.supportFragmentViews.getOrDefault(view, null);
                            if (ownerFragment != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.supportFragmentViews.clear();
                        if (ownerFragment != null) {
                            return retriever.forSupportFragment(ownerFragment);
                        }
                        return retriever.forFragmentActivity(fragmentActivity);
                    }
                    retriever.fragmentViews.clear();
                    retriever.collectFragmentViews(activity.getFragmentManager(), retriever.fragmentViews);
                    View content = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.fragmentViews.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.fragmentViews.clear();
                    if (fragment == null) {
                        return retriever.forActivity(activity);
                    }
                    if (fragment.getActivity() == null) {
                        throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                    } else if (ThreadChecks.isOnBackgroundThread()) {
                        return retriever.forContext(fragment.getActivity().getApplicationContext());
                    } else {
                        if (fragment.getActivity() != null) {
                            ActivityRegistrar registrar = retriever.registrar;
                            fragment.getActivity();
                            registrar.register();
                        }
                        return retriever.forFragment(fragment.getActivity(), fragment.getChildFragmentManager(), fragment, fragment.isVisible());
                    }
                }
            }
            return retriever.forContext(view.getContext().getApplicationContext());
        } else if (obj instanceof androidx.fragment.app.t_2) {
            androidx.fragment.app.t_2 fragmentActivity = (androidx.fragment.app.t_2) obj;
            return com.bumptech.glide.b_2.c(fragmentActivity).forFragmentActivity(fragmentActivity);
        } else if (obj instanceof Activity) {
            return com.bumptech.glide.b_2.c((Activity) obj).forActivity((Activity) obj);
        } else {
            if (obj instanceof Context) {
                return com.bumptech.glide.b_2.c((Context) obj).forContext((Context) obj);
            }
            Logger.log.warn(LogTags.format("[with] cannot \"with\" instance base=", obj));
            return null;
        }
    }

    public final void loadInto(Object obj, ImageView imageView, int i) {
        com.bumptech.glide.i_2 requestManager = with(obj);
        if (requestManager != null) {
            RequestOptionsBase options = requestManager.m(i);
            if (options != null) {
                com.bumptech.glide.h_2 builder = (com.bumptech.glide.h_2) options.applyCacheStrategy(CacheStrategy.PRIMARY);
                if (builder != null) {
                    builder.C(imageView);
                }
            }
        }
    }
}
