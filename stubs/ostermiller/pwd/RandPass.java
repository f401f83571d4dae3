/*
 * Stand-in, not the original class: the served com.Ostermiller.util.RandPass does the generating;
 * this subclass only adds the two alphabets that Generate_Password uses and the served class lacks.
 */
package ostermiller.pwd;

public class RandPass extends com.Ostermiller.util.RandPass {

    public static final char[] UPPERCASE_LETTERS_AND_NUMBERS_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

    public static final char[] NUMBERS_ALPHABET = "0123456789".toCharArray();

}
