package com.selronix.docucite.esign;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppHostRunner.class)
public class Explore2Test {
    @Test
    public void explore() throws Exception {
        AppHost host = AppHost.start();
        HomeScreenActivity home = Steps.signIn(host, "S200", "Sales-2024");
        home.onIndexChanged(AppConfig.requestCodeEula);
        host.settle(4000);
        System.out.println("EXPLORE " + host.describe());
        RecyclerView rv = host.current().findViewById(R.id.mto_list_view);
        System.out.println("EXPLORE rows " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children " + rv.getChildCount());
        if (rv.getChildCount() > 0) {
            rv.getChildAt(0).performClick();
            host.settle(1000);
            host.current().findViewById(R.id.mto_ok).performClick();
            host.settle(3000);
            System.out.println("EXPLORE " + host.describe());
            ((android.widget.RadioButton) host.current().findViewById(R.id.salesOrder)).setChecked(true);
            host.current().findViewById(R.id.mto_ok).performClick();
            host.settle(3000);
            System.out.println("EXPLORE " + host.describe());
        }
        host.stop();
    }
}
