/*
 * Draws a background image from a classpath resource and places parameter components on it at
 * absolute positions. Positions come from a data file in the working directory with lines of the
 * form "index x y" and are kept in Komponenty, while Umieszciasne lists the placed parameters for
 * the move dialog. Both dialogs place or move the chosen parameter and then rewrite the whole
 * file. Parameter indexes refer to ApletUSER.SerwerMDB.PARAMETRY, so LadujKomponenty must run
 * after the parameters have been added there.
 */
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Wizualizacja układu: obraz z parametrami umieszczonymi na nim według pliku danych (wiersz
 * "indeks x y"). Okna edycji przesuwają i dodają parametry i zapisują plik.
 */
public class WizualPanel extends JPanel {

    private String PlikGrafiki;
    private Image Obraz;
    // polozenia umieszczonych parametrow, wedlug indeksu parametru
    public LinkedHashMap<Integer, Point> Komponenty = new LinkedHashMap<Integer, Point>();
    public DefaultComboBoxModel<String> Umieszczone = new DefaultComboBoxModel<String>();

    public WizualPanel(String plikGrafiki, String plikObrazu){
        // With no layout manager, the setBounds call in Umiesc alone decides where each component
        // appears.
        setLayout(null);
        setBackground(ApletUSER.KOLOR_TLA);
        PlikGrafiki = plikGrafiki;
        try{
            // If loading fails (for example, the resource is missing), Obraz stays null and only
            // the background colour is painted.
            Obraz = ImageIO.read(WizualPanel.class.getResource("/"+plikObrazu));
        }catch(Exception ex){
            ApletUSER.log("ERROR obraz "+plikObrazu+" "+ex);
        }
    }

    @Override
    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        if(Obraz != null)
            g.drawImage(Obraz, 0, 0, this);
    }

    private File Plik(){
        return new File(ApletUSER.KatalogRoboczy+PlikGrafiki);
    }

    public void LadujKomponenty(){
        try(BufferedReader plik = new BufferedReader(new FileReader(Plik()))){
            String linia;
            while((linia = plik.readLine()) != null){
                // Fields are split on runs of whitespace after trimming; lines with a field count
                // other than 3 are skipped. A non-numeric field throws, which ends loading of the
                // rest of the file.
                String[] pola = linia.trim().split("\\s+");
                if(pola.length == 3)
                    Umiesc(Integer.parseInt(pola[0]), Integer.parseInt(pola[1]), Integer.parseInt(pola[2]));
            }
        }catch(Exception ex){
            ApletUSER.log("ERROR LadujKomponenty "+ex);
        }
    }

    private static String Opis(int indeks){
        // Yields text such as "12: Name"; Indeks parses the part before the colon back to 12.
        return indeks+": "+ApletUSER.SerwerMDB.getParametr(indeks).Nazwa;
    }

    // umieszcza parametr w podanym miejscu albo go tam przesuwa
    private void Umiesc(int indeks, int x, int y){
        APParUSER parametr = ApletUSER.SerwerMDB.getParametr(indeks);
        // put returns the previous point, so only a newly placed index is added to the list;
        // moving a parameter does not duplicate it.
        if(Komponenty.put(indeks, new Point(x, y)) == null)
            Umieszczone.addElement(Opis(indeks));
        // Adding a component to a container removes it from any previous parent, so a parameter
        // can sit on only one panel at a time.
        add(parametr);
        parametr.setBounds(x, y, parametr.getPreferredSize().width, parametr.getPreferredSize().height);
        parametr.revalidate();
        repaint();
    }

    private void Zapisz(){
        // The file is rewritten in insertion order, so a moved parameter keeps its original line
        // position and only its coordinates change.
        try(PrintWriter plik = new PrintWriter(Plik())){
            for(Map.Entry<Integer, Point> komponent : Komponenty.entrySet())
                plik.println(komponent.getKey()+" "+komponent.getValue().x+" "+komponent.getValue().y);
        }catch(Exception ex){
            ApletUSER.log("ERROR zapis "+PlikGrafiki+" "+ex);
        }
    }

    public void DialogEditPar(){
        Okno("Przesunięcie parametru", Umieszczone, "Przesuń");
    }

    public void OknoDodawaniaKomponentow(){
        DefaultComboBoxModel<String> wszystkie = new DefaultComboBoxModel<String>();
        for(int i = 0; i < ApletUSER.SerwerMDB.PARAMETRY.size(); i++)
            wszystkie.addElement(Opis(i));
        Okno("Dodawanie parametru", wszystkie, "Dodaj");
    }

    // okno wyboru parametru i polozenia; klawisz umieszcza parametr i zapisuje plik danych
    private void Okno(String tytul, DefaultComboBoxModel<String> parametry, String klawisz){
        JDialog okno = new JDialog(ApletUSER.Frame, tytul);
        JComboBox<String> lista = new JComboBox<String>(parametry);
        lista.setPrototypeDisplayValue("100: Temp. maksymalna powrotu");
        // Coordinates are limited to 0..1065 horizontally and 0..530 vertically, in steps of 5.
        JSpinner x = new JSpinner(new SpinnerNumberModel(0, 0, 1065, 5));
        JSpinner y = new JSpinner(new SpinnerNumberModel(0, 0, 530, 5));
        JButton kl = new JButton(klawisz);
        okno.setLayout(new GridLayout(0, 2, 5, 5));
        okno.add(new JLabel("Parametr:"));
        okno.add(lista);
        okno.add(new JLabel("X:"));
        okno.add(x);
        okno.add(new JLabel("Y:"));
        okno.add(y);
        okno.add(new JLabel());
        okno.add(kl);
        lista.addActionListener(e -> {
            // Choosing an already placed parameter loads its current position into the spinners;
            // for an unplaced one, the previous values stay.
            Point polozenie = lista.getSelectedItem() == null ? null : Komponenty.get(Indeks(lista));
            if(polozenie != null){
                x.setValue(polozenie.x);
                y.setValue(polozenie.y);
            }
        });
        kl.addActionListener(e -> {
            if(lista.getSelectedItem() == null)
                return;
            // Each click places the component and saves immediately; the dialog stays open for
            // further moves.
            Umiesc(Indeks(lista), (Integer)x.getValue(), (Integer)y.getValue());
            Zapisz();
        });
        okno.pack();
        okno.setVisible(true);
    }

    private static int Indeks(JComboBox<String> lista){
        String opis = (String)lista.getSelectedItem();
        return Integer.parseInt(opis.substring(0, opis.indexOf(':')));
    }
}
