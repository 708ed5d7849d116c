/*
 * Login form. Zaloguj copies the controller name, user and password into ApletUSER statics and
 * then calls SerwerMDB.Zaloguj, with Komunikat showing progress. Either the button or Enter in the
 * password field starts a login.
 */
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel logowania: nazwa sterownika, użytkownik, hasło, klawisz logowania i wiersz komunikatu.
 */
public class JPanelLogowania extends JPanel {

    public JTextField Sterownik = new JTextField(20);
    public JTextField Uzytkownik = new JTextField(20);
    public JPasswordField Haslo = new JPasswordField(20);
    public JButton KL_ZALOGUJ = new JButton("Zaloguj");
    public JLabel Komunikat = new JLabel(" ");

    public JPanelLogowania(){
        // GridBagLayout with a single child and no constraints keeps the form at its preferred
        // size, centred.
        setLayout(new GridBagLayout());
        setBackground(ApletUSER.KOLOR_TLA);
        setPreferredSize(new Dimension(ApletUSER.ROZ_PSTAT_W, ApletUSER.ROZ_PGL_H));

        // GridLayout(0,2) adds rows as needed in two columns, each a label and its field;
        // Komunikat and the button share the last row.
        JPanel formularz = new JPanel(new GridLayout(0,2,5,5));
        formularz.setBackground(ApletUSER.KOLOR_TLA);
        formularz.setBorder(new TitledBorder(null, "Logowanie", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
        formularz.add(new JLabel("Sterownik:"));
        formularz.add(Sterownik);
        formularz.add(new JLabel("Użytkownik:"));
        formularz.add(Uzytkownik);
        formularz.add(new JLabel("Hasło:"));
        formularz.add(Haslo);
        formularz.add(Komunikat);
        formularz.add(KL_ZALOGUJ);
        add(formularz);

        KL_ZALOGUJ.addActionListener(e -> Zaloguj());
        Haslo.addActionListener(e -> Zaloguj());
    }

    void Zaloguj(){
        // The name and user are trimmed. The password is taken as typed, so leading or trailing
        // spaces count.
        ApletUSER.NazwaSterownika = Sterownik.getText().trim();
        ApletUSER.UzytkownikSterownika = Uzytkownik.getText().trim();
        ApletUSER.HasloUzytkownika = new String(Haslo.getPassword());
        // The progress text is set before the call, so it is showing while login runs.
        Komunikat.setText("Logowanie...");
        ApletUSER.SerwerMDB.Zaloguj();
    }
}
