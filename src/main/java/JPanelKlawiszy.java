/*
 * Builds the button column from ApletUSER.Panele, so it must be constructed after the panels have
 * registered themselves. Empty slots are skipped, the array index sets the button order, and the
 * controller-change button comes last. Aktualizacja shows or hides each panel button according to
 * the service-mode state.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Kolumna klawiszy paneli w kolejności numerów oraz klawisz zmiany sterownika.
 */
public class JPanelKlawiszy extends JPanel {

    public JButton KL_ZMIANA = new JButton("Zmień sterownik");

    public JPanelKlawiszy(){
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 4));
        setBackground(ApletUSER.KOLOR_TLA);
        setPreferredSize(new Dimension(ApletUSER.ROZ_PKLAW_W, ApletUSER.ROZ_PKLAW_H));
        for(JParamPanel panel : ApletUSER.Panele)
            if(panel != null)
                add(panel.KL_PARAM);
        KL_ZMIANA.setPreferredSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
        KL_ZMIANA.setMargin(new Insets(0,0,0,0));
        KL_ZMIANA.setFont(new Font("Arial", Font.PLAIN, 12));
        KL_ZMIANA.addActionListener(e -> ApletUSER.ZmianaSterownika());
        add(KL_ZMIANA);
        // The column starts hidden.
        setVisible(false);
    }

    // klawisze paneli serwisowych widoczne tylko w trybie serwisowym
    public void Aktualizacja(){
        for(JParamPanel panel : ApletUSER.Panele)
            if(panel != null)
                panel.KL_PARAM.setVisible(!panel.Serwis || ApletUSER.TrybSerwis());
    }
}
