/*
 * Base of every switchable panel. The constructor builds three vertical columns and the panel's
 * button, then stores the panel in ApletUSER.Panele at index Numer and adds it to
 * ApletUSER.PanelGlowny. Both must therefore exist before any subclass is constructed. Pokaz makes
 * only this panel visible among those registered, and subclasses either fill Kolumna1..3 or place
 * them in their own layout.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel parametrów w PanelGlowny, pokazywany swoim klawiszem KL_PARAM. Rejestruje się jako
 * ApletUSER.Panele[Numer]; z Kolumny trzy kolumny wierszy parametrów leżą obok siebie.
 */
public class JParamPanel extends JPanel {

    public int Numer;
    public boolean Serwis;
    public JPanel Kolumna1 = new JPanel();
    public JPanel Kolumna2 = new JPanel();
    public JPanel Kolumna3 = new JPanel();
    public JButton KL_PARAM;

    public JParamPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza){
        this.Numer = Numer;
        this.Serwis = Serwis;
        setLayout(new BorderLayout());
        setBackground(ApletUSER.KOLOR_TLA);
        setPreferredSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
        JPanel kolumny = new JPanel(new GridLayout(1,3,5,5));
        kolumny.setOpaque(false);
        // The columns are configured even when Kolumny is false, because subclasses may move them
        // elsewhere, as the two-point chart panel does with Kolumna1 and Kolumna2.
        for(JPanel kolumna : new JPanel[]{Kolumna1, Kolumna2, Kolumna3}){
            kolumna.setLayout(new BoxLayout(kolumna, BoxLayout.Y_AXIS));
            kolumna.setOpaque(false);
            kolumny.add(kolumna);
        }
        if(Kolumny)
            add(kolumny, BorderLayout.NORTH);

        KL_PARAM = new JButton(NazwaKlawisza);
        KL_PARAM.setPreferredSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
        KL_PARAM.setMargin(new Insets(0,0,0,0));
        KL_PARAM.setFont(new Font("Arial", Font.PLAIN, 12));
        KL_PARAM.addActionListener(e -> Pokaz());

        setVisible(false);
        // Numer must be a valid index. A repeated Numer replaces the earlier panel in the array,
        // while both stay in PanelGlowny.
        ApletUSER.Panele[Numer] = this;
        ApletUSER.PanelGlowny.add(this);
    }

    /**
     * Titled border drawn with the application's description font and colour.
     */
    public void SetNazwa(String nazwa){
        setBorder(new TitledBorder(null, nazwa, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
    }

    // pokazuje ten panel i ukrywa pozostale
    public void Pokaz(){
        // Visits every registered panel, so the one shown before is hidden.
        for(JParamPanel panel : ApletUSER.Panele)
            if(panel != null)
                panel.setVisible(panel == this);
    }
}
