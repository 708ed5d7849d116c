/**
 * Sterownik obsługiwany przez USERSystem: jego adres, typ, rejestry i status komunikacji.
 */
public class USERSterownik {

    public static final int PIERWSZY_REJESTR = 4000;
    public static final int LICZBA_REJESTROW = 201;

    public int Adres;
    public String Typ = ApletUSER.TYP_APLIKACJI;
    public int[] Rejestry = new int[LICZBA_REJESTROW];
    // 1 gdy ostatni odczyt rejestrow sie udal, inaczej 0
    public int Status = 0;

    public USERSterownik(int adres){
        Adres = adres;
    }

    public int getValue(int adres){
        if(adres < PIERWSZY_REJESTR || adres >= PIERWSZY_REJESTR + LICZBA_REJESTROW)
            return 0;
        return Rejestry[adres - PIERWSZY_REJESTR];
    }
}
