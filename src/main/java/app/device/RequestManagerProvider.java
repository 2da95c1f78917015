/*
 * Picks the Glide RequestManager whose lifecycle matches what a caller passes, then loads drawable
 * resources into image views with it. with dispatches on the argument type. For a View, it finds
 * the hosting Activity, maps every attached fragment's root view to its fragment, and walks up
 * from the view to the first fragment root, so loads are tied to that fragment rather than the
 * whole activity. The two maps are reused scratch space, filled and cleared within one main-thread
 * call. Unsupported arguments get a null manager, which loadInto treats as nothing to load.
 */
package app.device;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import logtag.LogTags;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import logging.Logger;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public final class RequestManagerProvider {
    // Glide RequestManagerRetriever's private tempViewToSupportFragment / tempViewToFragment, used by the view walk below.
    private final ArrayMap<View, androidx.fragment.app.Fragment> supportFragmentViews = new ArrayMap<>();
    private final ArrayMap<View, Fragment> fragmentViews = new ArrayMap<>();

    public final RequestManager with(Object obj) {
        // Order matters: FragmentActivity is tested before Activity, and both before Context,
        // because each is a subtype of the later one.
        if (obj instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment supportFragment = (androidx.fragment.app.Fragment) obj;
            return Glide.get(supportFragment.getContext()).getRequestManagerRetriever().get(supportFragment);
        } else if (obj instanceof View) {
            View view = (View) obj;
            RequestManagerRetriever retriever = Glide.get(view.getContext()).getRequestManagerRetriever();
            // Off the main thread, the view path skips the fragment search and falls through to
            // the application-wide manager below.
            if (!Util.isOnBackgroundThread()) {
                Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
                // Unwraps ContextWrapper layers; a view whose context leads to no Activity also
                // ends with the application manager.
                Activity activity = findActivity(view.getContext());
                if (activity != null) {
                    if (activity instanceof androidx.fragment.app.FragmentActivity) {
                        androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) activity;
                        // Cleared before filling and again after the walk, so no views or
                        // fragments are held between calls.
                        supportFragmentViews.clear();
                        // Includes child fragments recursively, so a view inside a nested fragment
                        // maps to the innermost fragment whose root view the walk reaches first.
                        collectSupportFragmentViews(fragmentActivity.getSupportFragmentManager().getFragments(), supportFragmentViews);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        androidx.fragment.app.Fragment ownerFragment = null;
                        // Walk up the view tree until a view owned by a fragment is found.
                        for (; !view.equals(content); view = (View) view.getParent()) {
                            ownerFragment = supportFragmentViews.getOrDefault(view, null);
                            if (ownerFragment != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                        }
                        supportFragmentViews.clear();
                        if (ownerFragment != null) {
                            return retriever.get(ownerFragment);
                        }
                        // With no owning fragment, the activity's manager is used.
                        return retriever.get(fragmentActivity);
                    }
                    // A plain Activity gets the same walk over framework fragments.
                    fragmentViews.clear();
                    collectFragmentViews(activity.getFragmentManager(), fragmentViews);
                    View content = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = fragmentViews.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    fragmentViews.clear();
                    if (fragment == null) {
                        return retriever.get(activity);
                    }
                    if (fragment.getActivity() == null) {
                        // A fragment with no activity cannot host a load, so this fails at once
                        // instead of returning a manager.
                        throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                    } else if (Util.isOnBackgroundThread()) {
                        return retriever.get(fragment.getActivity().getApplicationContext());
                    } else {
                        // Glide's get(android.app.Fragment) registers the activity's frame waiter and builds the fragment's manager.
                        return retriever.get(fragment);
                    }
                }
            }
            // Reached on background threads and when the context has no Activity; such loads
            // follow the application's lifecycle.
            return retriever.get(view.getContext().getApplicationContext());
        } else if (obj instanceof androidx.fragment.app.FragmentActivity) {
            androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) obj;
            return Glide.get(fragmentActivity).getRequestManagerRetriever().get(fragmentActivity);
        } else if (obj instanceof Activity) {
            return Glide.get((Activity) obj).getRequestManagerRetriever().get((Activity) obj);
        } else {
            if (obj instanceof Context) {
                return Glide.get((Context) obj).getRequestManagerRetriever().get((Context) obj);
            }
            // Other types, including null, are logged and give null rather than throwing.
            Logger.log.warn(LogTags.format("[with] cannot \"with\" instance base=", obj));
            return null;
        }
    }

    /**
     * Loads drawable resource i. When with returns null, nothing is loaded and imageView is
     * untouched.
     */
    public final void loadInto(Object obj, ImageView imageView, int i) {
        RequestManager requestManager = with(obj);
        if (requestManager != null) {
            BaseRequestOptions options = requestManager.load(i);
            if (options != null) {
                // DiskCacheStrategy.ALL keeps both the source data and the decoded, transformed
                // result in Glide's disk cache.
                RequestBuilder builder = (RequestBuilder) options.diskCacheStrategy(DiskCacheStrategy.ALL);
                if (builder != null) {
                    builder.into(imageView);
                }
            }
        }
    }

    /** The names callers use: load/loadImage (view/**) = loadInto, getRequestManager (InvalidInfoAdapter) = with. */
    public final void load(Object obj, ImageView imageView, int i) {
        loadInto(obj, imageView, i);
    }

    public final void loadImage(Object obj, ImageView imageView, int i) {
        loadInto(obj, imageView, i);
    }

    public final RequestManager getRequestManager(Object obj) {
        return with(obj);
    }

    /** The names DepositingFragment uses: loadDrawable = loadInto, requestManager = with. */
    public final void loadDrawable(Object obj, ImageView imageView, int i) {
        loadInto(obj, imageView, i);
    }

    public final RequestManager requestManager(Object obj) {
        return with(obj);
    }

    // Glide RequestManagerRetriever's private findActivity / findAllSupportFragmentsWithViews / findAllFragmentsWithViews.
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Follows base contexts recursively until it finds an Activity or a context that is not a
        // wrapper, returning null in the second case.
        return context instanceof ContextWrapper ? findActivity(((ContextWrapper) context).getBaseContext()) : null;
    }

    private static void collectSupportFragmentViews(Collection<androidx.fragment.app.Fragment> fragments, Map<View, androidx.fragment.app.Fragment> result) {
        for (androidx.fragment.app.Fragment fragment : fragments) {
            // Fragments without a view cannot own any view, so they are skipped together with
            // their child fragments.
            if (fragment != null && fragment.getView() != null) {
                result.put(fragment.getView(), fragment);
                collectSupportFragmentViews(fragment.getChildFragmentManager().getFragments(), result);
            }
        }
    }

    private static void collectFragmentViews(android.app.FragmentManager fragmentManager, Map<View, Fragment> result) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getView() != null) {
                result.put(fragment.getView(), fragment);
                collectFragmentViews(fragment.getChildFragmentManager(), result);
            }
        }
    }
}
