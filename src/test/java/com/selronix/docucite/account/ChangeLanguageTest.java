/*
 * Checks language choice end to end on the running app. The language picked from the menu is
 * stored under "lang" as its own displayed name, and afterwards the menu, Home's help page and the
 * login screen show Spanish text. A language given at first sign-in shows Home in Portuguese.
 * Screens are reached through the Taps and Steps helpers, and texts are read from host.describe()
 * or from views.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.selronix.docucite.R;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.language.selection.view.ChangeLanguageActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Change language from the menu: the chosen language is kept and the app's pages follow it. */
@RunWith(AppHostRunner.class)
public class ChangeLanguageTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = AppHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    @Test
    public void chosenLanguageIsConfirmedAndTheTipsFollowIt() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.menu(host, "Language");
        // Row 1 of the list must be Spanish before it is clicked through the ListView, as a tap
        // would be.
        ChangeLanguageActivity screen = host.waitFor(ChangeLanguageActivity.class, 10000);
        ListView list = screen.findViewById(R.id.change_lang_list_view);
        assertEquals("Espa\u00f1ol", list.getAdapter().getItem(1));
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        // Lets the selection register before Done confirms it.
        host.settle(200);
        Taps.text(host, "Done");

        host.waitFor(MenuScreenActivity.class, 10000);
        // The stored value is the language's displayed name.
        assertEquals("Espa\u00f1ol", Taps.prefs().getString("lang", ""));
        String menu = host.describe();
        assertTrue(menu, menu.contains("Idioma") && menu.contains("Configuraci\u00f3n de la c\u00e1mara")
                && menu.contains("Cerrar sesi\u00f3n"));
        // Closing the menu returns to Home, where the help page is opened.
        host.current().findViewById(R.id.headerMenuCloseRL).performClick();
        host.waitFor(HomeScreenActivity.class, 10000);
        Taps.homeHelp(host);
        String page = Taps.page(host);
        assertTrue(page, page.contains("Inicio: cree un pedido, asocie documentos a un pedido o revise aprobaciones."));

        Taps.closeHelp(host);
        // Signs out through the menu item's Spanish label.
        Taps.menu(host, "Cerrar sesi\u00f3n");
        LoginMVVMActivity login = host.waitFor(LoginMVVMActivity.class, 10000); // its user name field shows D100, no hint
        // The login labels are read straight from the views.
        assertEquals("Contrase\u00f1a", ((TextView) login.findViewById(R.id.input_password)).getHint().toString());
        assertEquals("Iniciar sesi\u00f3n", ((TextView) login.findViewById(R.id.loginButton)).getText().toString());
        assertEquals("\u00bfOlvid\u00f3 su contrase\u00f1a?", ((TextView) login.findViewById(R.id.tv_forgot_password)).getText().toString());
    }

    @Test
    public void portugueseChosenOnTheFirstRunShowsHomeInPortuguese() throws Exception {
        // The extra argument picks the language on the first run. After 500 ms, Home's description
        // must hold Portuguese text and none of the English title.
        Steps.signIn(host, "S200", "Sales-2024", "Portugu\u00eas");
        host.settle(500);
        String home = host.describe();
        assertTrue(home, home.contains("Pedidos eletr\u00f4nicos") && home.contains("Iniciar novo pedido"));
        assertFalse(home, home.contains("Start New Order"));
    }
}
