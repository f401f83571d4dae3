package IxraDex;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StrUtil {

    /**
     * Lower-case hex of the SHA-256 of the UTF-8 bytes of text.
     */
    public static String sha256(String text){
        
        try{
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash){
                sb.append(String.format("%02x", b));
            }//for
            return sb.toString();
        }//try
        catch (NoSuchAlgorithmException ex){
            throw new IllegalStateException(ex);
        }//catch
        
    }//sha256

    /**
     * The Caps Lock state, false where the toolkit cannot tell.
     */
    public static boolean isCapslockON(){
        
        try{
            return Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
        }//try
        catch (Exception ex){
            return false;
        }//catch
        
    }//isCapslockON

    /**
     * The rule for a new password: at least 6 characters.
     */
    public static boolean validate(String password){
        return password != null && password.length() >= 6;
    }//validate

}//StrUtil
