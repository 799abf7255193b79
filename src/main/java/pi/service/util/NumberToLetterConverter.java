/*
 * convertNumberToLetter rounds the amount to cents, spells the whole part with the recursive
 * convert, and then appends the cents as a fraction and the currency in capitals. convert handles
 * millions first, then thousands, then hundreds, then numbers below 100, taking words from three
 * tables.
 */
package pi.service.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in Spanish words, as vouchers print it: "120.50" with "Soles" gives
 * "CIENTO VEINTE CON 50/100 SOLES".
 */
public class NumberToLetterConverter {

    private static final String[] UNIDADES = {"", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE", "OCHO",
        "NUEVE", "DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE", "DIECIOCHO",
        "DIECINUEVE", "VEINTE", "VEINTIUN", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO", "VEINTICINCO", "VEINTISEIS",
        "VEINTISIETE", "VEINTIOCHO", "VEINTINUEVE"};
    private static final String[] DECENAS = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", "SETENTA",
        "OCHENTA", "NOVENTA"};
    private static final String[] CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS",
        "QUINIENTOS", "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

    public static String convertNumberToLetter(String number, String moneda) {
        BigDecimal amount = new BigDecimal(number).setScale(2, RoundingMode.HALF_UP);
        long entero = amount.longValue();
        // remainder keeps the fraction: 120.50 gives 0.50, which moves right two places to 50. An
        // amount of 3.999 rounds first to 4.00, so it has 0 cents.
        int centimos = amount.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        // convert has no word for zero, so a whole part of 0 is spelled CERO here.
        String letras = entero == 0 ? "CERO" : convert(entero);
        // Cents below ten get a leading zero: 5 becomes 05/100.
        return letras + " CON " + (centimos < 10 ? "0" : "") + centimos + "/100 " + moneda.toUpperCase();
    }

    private static String convert(long n) {
        if (n >= 1000000) {
            long millones = n / 1000000;
            // A single million is UN MILLON, and larger counts recurse: 21000000 gives VEINTIUN
            // MILLONES.
            String text = millones == 1 ? "UN MILLON" : convert(millones) + " MILLONES";
            return n % 1000000 == 0 ? text : text + " " + convert(n % 1000000);
        }
        if (n >= 1000) {
            long miles = n / 1000;
            // 1000 reads MIL, not UN MIL; 1250 gives MIL DOSCIENTOS CINCUENTA.
            String text = miles == 1 ? "MIL" : convert(miles) + " MIL";
            return n % 1000 == 0 ? text : text + " " + convert(n % 1000);
        }
        // Exactly 100 is CIEN, while 101 to 199 use CIENTO: 120 gives CIENTO VEINTE.
        if (n == 100) {
            return "CIEN";
        }
        if (n > 100) {
            return n % 100 == 0 ? CENTENAS[(int) n / 100] : CENTENAS[(int) n / 100] + " " + convert(n % 100);
        }
        // Each number below 30 is a single word in UNIDADES, which keeps forms such as VEINTIUN.
        if (n < 30) {
            return UNIDADES[(int) n];
        }
        // From 30 up, tens and units join with Y: 45 gives CUARENTA Y CINCO.
        return n % 10 == 0 ? DECENAS[(int) n / 10] : DECENAS[(int) n / 10] + " Y " + UNIDADES[(int) n % 10];
    }
}
