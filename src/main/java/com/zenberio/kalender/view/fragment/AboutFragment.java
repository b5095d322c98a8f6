/*
 * Fills the about screen with a fixed list of rows built in onViewCreated and handed to
 * AboutAdapter in a RecyclerView. The rows come in this order: a "Tentang" header, the app version
 * read from the package manager, the website, the contact email, a "Kredit" header and the
 * illustration credit. Each row is tagged with a numeric type. After the list is set, the fragment
 * asks the host, through FragmentListener, to show the title and hide the menus.
 */
package com.zenberio.kalender.view.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.AboutBinding;

import app.prayer.FragmentListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.prayer3.AboutAdapter;

import app.calendar3.WidgetContentData;

/**
 * Lists app details in a single column. The host activity must implement FragmentListener, or
 * attaching fails.
 */
public final class AboutFragment extends Fragment {
    /**
     * Held from attach to detach and null outside that span, so every use checks it first.
     */
    public FragmentListener listener;

    /**
     * Non-null only between onCreateView and onDestroyView, and binding() throws
     * NullPointerException outside that window. Clearing it in onDestroyView lets the destroyed
     * view be collected while the fragment itself lives on.
     */
    public AboutBinding binding;

    public final AboutBinding binding() {
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement FragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AboutBinding.inflate(inflater, container, false);
        return binding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<WidgetContentData> dataList = new ArrayList<>();
        WidgetContentData widgetAbout = new WidgetContentData();
        // Both header rows use type 0, the version and website rows use type 2, and the email and
        // illustration rows use type 3.
        widgetAbout.setType(0);
        widgetAbout.setLabel("Tentang");
        dataList.add(widgetAbout);
        PackageInfo packageInfo;
        try {
            // Looking up the app's own package normally succeeds. If it fails, the checked
            // exception escapes unchanged through sneakyThrow.
            packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw sneakyThrow(e);
        }
        String versionName = packageInfo.versionName;
        WidgetContentData detailVersion = new WidgetContentData();
        detailVersion.setType(2);
        detailVersion.setLabel("Versi");
        detailVersion.setText(versionName);
        dataList.add(detailVersion);
        WidgetContentData detailWebsite = new WidgetContentData();
        detailWebsite.setType(2);
        detailWebsite.setLabel("Situs Web");
        detailWebsite.setText("https://app-site.example");
        dataList.add(detailWebsite);
        WidgetContentData detailEmail = new WidgetContentData();
        detailEmail.setType(3);
        detailEmail.setLabel("Surel");
        detailEmail.setText("contact@mail.example");
        dataList.add(detailEmail);
        WidgetContentData widgetCredits = new WidgetContentData();
        widgetCredits.setType(0);
        widgetCredits.setLabel("Kredit");
        dataList.add(widgetCredits);
        WidgetContentData detailIllustration = new WidgetContentData();
        detailIllustration.setType(3);
        detailIllustration.setLabel("Ilustrasi");
        detailIllustration.setText("https://undraw.co");
        dataList.add(detailIllustration);
        AboutBinding binding = binding();
        AboutAdapter adapter = new AboutAdapter(requireContext(), dataList);
        binding.recyclerViewAbout.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        binding.recyclerViewAbout.setAdapter(adapter);
        // Each call is skipped when no host is attached.
        FragmentListener callbacks = listener;
        if (callbacks != null) {
            callbacks.showTitle("Tentang");
        }
        callbacks = listener;
        if (callbacks != null) {
            callbacks.hideMenus();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the caller needs no throws
        // clause. The unchecked cast is erased, so the original checked exception is thrown
        // unchanged. The return type lets callers write throw in front of the call, which tells
        // the compiler that code after it is unreachable.
        throw (T) thrown;
    }
}
