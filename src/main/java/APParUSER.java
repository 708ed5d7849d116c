/*
 * Builds one parameter row: an optional name label, then either a combo box of described values or
 * a right-aligned text field, then a unit label for range parameters. Wartosc holds the last known
 * raw register value, and setValue pushes it into whichever widget exists. Both public
 * constructors end with setValue(0), so the widgets start in a consistent state. Typed input goes
 * Zmiana, then a range check, then Zapisz, which sends a register write unless Lokalny and
 * redisplays through setValue. Edytowany and Ustawianie are flags shared by the listeners and
 * setValue: outside refreshes don't overwrite typing, and programmatic selection doesn't trigger a
 * write.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wiersz jednego parametru: nazwa, wartość (pole lub lista) i jednostka. Zmieniona wartość jest
 * sprawdzana z zakresem i zapisywana do rejestru sterownika przez SerwerMDB, a parametr lokalny
 * zachowuje ją u siebie.
 */
public class APParUSER extends JPanel {

    /**
     * Shared with other panels' read-out and row labels, so parameter rows and those labels look
     * alike.
     */
    public static Color K_OPIS_PAR = new Color(0,51,102);
    public static Font FONT_OPIS_PAR = new Font("Arial", Font.PLAIN, 14);

    /**
     * Sterownik and Adres go into the register-write command built in Zapisz.
     */
    public int Sterownik;
    public int Adres;
    public String Nazwa;
    /**
     * When true, Zapisz keeps the value only in this row and sends no command.
     */
    public boolean Lokalny = false;
    /**
     * Serwis and Edycja are combined in MozliwaEdycja to decide whether the widget accepts
     * changes.
     */
    boolean Serwis;
    boolean Edycja;
    /**
     * Inclusive bounds in raw register units; for Format 1 these are tenths, so Min -100 means
     * -10.0.
     */
    int Min;
    int Max;
    // 0 liczba calkowita, 1 dziesiate czesci, 3 dwie cyfry (czas)
    int Format;
    /**
     * Parallel arrays: Wartosci[i] is shown as Opisy[i]. They are non-null only for the list
     * constructor, which also sets the field width and makes the field never editable.
     */
    int[] Wartosci;
    String[] Opisy;
    int Wartosc = 0;
    boolean Aktywny = true;
    // pole w trakcie edycji przez uzytkownika nie jest nadpisywane odczytem
    boolean Edytowany = false;
    /**
     * True only while setValue runs, so the combo listener can tell its own selection changes from
     * the user's.
     */
    boolean Ustawianie = false;

    JLabel LabelNazwy = new JLabel();
    JLabel LabelJednostki = new JLabel();
    /**
     * Exactly one of Pole and Lista is created per row, and setValue picks its branch by whether
     * Lista is null.
     */
    JTextField Pole;
    JComboBox<String> Lista;

    /**
     * Format must be assigned before UtworzPole, because it picks the field width. The unit label
     * is added after the field so that FlowLayout puts it on the right.
     */
    public APParUSER(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, String jednostka,
            int adres, int min, int max, int format){
        this(ster, serwis, edycja, opis, nazwa, adres);
        Min = min;
        Max = max;
        Format = format;
        UtworzPole();
        LabelJednostki.setText(jednostka);
        LabelJednostki.setFont(FONT_OPIS_PAR);
        add(LabelJednostki);
        // Shows 0 until a real value is set.
        setValue(0);
    }

    public APParUSER(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, int[] wartosci,
            String[] opisy, int adres){
        // Wartosci and Opisy are assigned before UtworzPole or setValue, because the width, Tekst
        // and the combo all read them.
        this(ster, serwis, edycja, opis, nazwa, adres);
        Wartosci = wartosci;
        Opisy = opisy;
        if(edycja){
            Lista = new JComboBox<String>(opisy);
            Lista.setFont(FONT_OPIS_PAR);
            Lista.setPreferredSize(new Dimension(150, 22));
            // Each user selection writes the raw value at the same index of Wartosci.
            Lista.addActionListener(e -> {
                if(!Ustawianie && Lista.getSelectedIndex() >= 0)
                    Zapisz(Wartosci[Lista.getSelectedIndex()]);
            });
            add(Lista);
        }
        else UtworzPole();
        setValue(0);
    }

    /**
     * Common part of both constructors; the name label is added first so it sits leftmost. Its
     * fixed 180-pixel width lines up the fields of stacked rows.
     */
    private APParUSER(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, int adres){
        Sterownik = ster;
        Serwis = serwis;
        Edycja = edycja;
        Nazwa = nazwa;
        Adres = adres;
        setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
        setOpaque(false);
        if(opis){
            LabelNazwy.setText(nazwa);
            LabelNazwy.setFont(FONT_OPIS_PAR);
            LabelNazwy.setForeground(K_OPIS_PAR);
            LabelNazwy.setPreferredSize(new Dimension(180, 22));
            add(LabelNazwy);
        }
    }

    private void UtworzPole(){
        // Width in columns: 10 for list descriptions, 2 for Format 3, and 5 otherwise.
        Pole = new JTextField(Wartosci != null ? 10 : Format == 3 ? 2 : 5);
        Pole.setFont(FONT_OPIS_PAR);
        Pole.setHorizontalAlignment(JTextField.RIGHT);
        // Pressing Enter submits the text.
        Pole.addActionListener(e -> Zmiana(Pole.getText()));
        Pole.addKeyListener(new KeyAdapter(){
            @Override
            public void keyTyped(KeyEvent e){
                // Enter is excluded so the key that submits the value does not mark the field as
                // edited again after Zmiana has cleared the flag.
                if(e.getKeyChar() != '\n')
                    Edytowany = true;
            }
        });
        Pole.addFocusListener(new FocusAdapter(){
            @Override
            public void focusLost(FocusEvent e){
                // Leaving the field without Enter drops the typed text and shows the stored value
                // again.
                Edytowany = false;
                setValue(Wartosc);
            }
        });
        add(Pole);
    }

    public void SetLokalType(boolean lokalny){
        Lokalny = lokalny;
    }

    public int getValue(){
        return Wartosc;
    }

    public void setValue(int wartosc){
        Wartosc = wartosc;
        Ustawianie = true;
        if(Lista != null){
            // Clearing first means a value missing from Wartosci leaves no selection; for example,
            // 7 with Wartosci {0,1} shows an empty combo.
            Lista.setSelectedIndex(-1);
            for(int i = 0; i < Wartosci.length; i++)
                if(Wartosci[i] == wartosc){
                    Lista.setSelectedIndex(i);
                    break;
                }
            // The combo is enabled only when the row is active and editing is allowed; Aktywny
            // comes from setEnabled.
            Lista.setEnabled(Aktywny && MozliwaEdycja());
        }
        else{
            // Text the user is typing is left alone, while Wartosc is still updated.
            if(!Edytowany)
                Pole.setText(Tekst(wartosc));
            // List parameters shown in a text field are never editable.
            Pole.setEditable(Wartosci == null && MozliwaEdycja());
        }
        Ustawianie = false;
    }

    // parametr serwisowy mozna zmieniac tylko w trybie serwisowym
    boolean MozliwaEdycja(){
        return Edycja && (!Serwis || ApletUSER.TrybSerwis());
    }

    /**
     * Formats a raw value for display. Format 1 works on the absolute value so the sign survives:
     * -5 gives "-0.5", because -5/10 would drop it, and 215 gives "21.5". Format 3 pads, so 7
     * gives "07". A list value without a description is shown as a plain number.
     */
    String Tekst(int wartosc){
        if(Wartosci != null){
            for(int i = 0; i < Wartosci.length; i++)
                if(Wartosci[i] == wartosc)
                    return Opisy[i];
            return ""+wartosc;
        }
        if(Format == 1)
            return (wartosc < 0 ? "-" : "")+Math.abs(wartosc)/10+"."+Math.abs(wartosc)%10;
        if(Format == 3)
            return String.format("%02d", wartosc);
        return ""+wartosc;
    }

    // wartosc wpisana przez uzytkownika
    void Zmiana(String tekst){
        // Cleared first so the setValue calls from Odmowa or Zapisz update the text.
        Edytowany = false;
        int wartosc;
        try{
            // A comma is accepted as the decimal separator.
            tekst = tekst.trim().replace(',', '.');
            if(Format == 1)
                wartosc = (int)Math.round(Double.parseDouble(tekst)*10);
            else
                wartosc = Integer.parseInt(tekst);
        }
        catch(Exception ex){
            Odmowa("Niepoprawna wartość: "+tekst);
            return;
        }
        // Min and Max are checked in raw units and shown in the display format, for example "-10.0
        // .. 30.0" for Min -100 and Max 300 with Format 1.
        if(wartosc < Min || wartosc > Max){
            Odmowa("Wartość poza zakresem "+Tekst(Min)+" .. "+Tekst(Max));
            return;
        }
        Zapisz(wartosc);
    }

    private void Odmowa(String komunikat){
        // The stored value is restored before the modal dialog appears, so the rejected text is
        // gone while the message is shown.
        setValue(Wartosc);
        JOptionPane.showMessageDialog(this, komunikat, Nazwa, JOptionPane.ERROR_MESSAGE);
    }

    private void Zapisz(int wartosc){
        if(!Lokalny)
            ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(Sterownik, USERRozkaz.ZAPIS_REJESTRU, 0, null, Adres, wartosc));
        // The new value is shown right away, without waiting for a read-back.
        setValue(wartosc);
    }

    @Override
    public void setEnabled(boolean status){
        super.setEnabled(status);
        Aktywny = status;
        for(Component komponent : getComponents())
            komponent.setEnabled(status);
        // Reapplies setValue so the combo's enabled state also takes Aktywny into account.
        setValue(Wartosc);
    }

    @Override
    public void setToolTipText(String help){
        // Every child added here is a JLabel, JTextField or JComboBox, so the cast to JComponent
        // holds.
        super.setToolTipText(help);
        for(Component komponent : getComponents())
            ((JComponent)komponent).setToolTipText(help);
    }
}
