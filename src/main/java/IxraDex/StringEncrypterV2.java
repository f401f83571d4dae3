/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing the ciphertext
 * around as Base64 text. Both directions build the 16-byte key and the IV from the same passphrase
 * through checkKey, with the IV taken from the reversed key text. decrypt therefore needs only the
 * passphrase that encrypt used.
 */
package IxraDex;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.iharder.Base64;

public class StringEncrypterV2 {
    
    /**
     * Cuts the key to 16 characters, or repeats it until it reaches at least 16 and then cuts. For
     * example, abc becomes abcabcabcabcabca, and reversed for the IV it becomes acbacbacbacbacba.
     */
    private static byte[] checkKey(String key, Boolean isReverse) throws Exception{
        
        String finalKey = "";
        
        if (key.length() > 16 ){
        
            finalKey = key.substring(0,16);
        
        }//if
        else if (key.length() < 16){
            
            do{
                finalKey = finalKey + key;
            }while (finalKey.length() < 16);
            
            finalKey = finalKey.substring(0,16);
            
        }//if
        else{
            finalKey = key;            
        }//else
        
        if (isReverse){
            finalKey = new StringBuffer(finalKey).reverse().toString();
        }//if
        
        // a character outside ASCII takes more than one byte; AES takes 16
        return Arrays.copyOf(finalKey.getBytes("UTF-8"), 16);
        
    }//checkKey

    /**
     * plainText is encoded as UTF-8 before encryption, and the cipher bytes are returned as
     * Base64.
     */
    public static String encrypt(String plainText, String encryptionKey) throws Exception {
        
        SecretKey key = new SecretKeySpec(checkKey(encryptionKey,false), "AES");
        
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(checkKey(encryptionKey,true)));
                
        byte[] result = cipher.doFinal(plainText.getBytes("UTF-8"));
        
        return Base64.encodeBytes(result);
        
    }//encrypt    

    public static String decrypt(String Base64cipherText, String encryptionKey) throws Exception {
        
        // Input must be Base64 text produced by encrypt. A wrong passphrase can fail the padding
        // check in doFinal and throw.
        byte[] cipherText = Base64.decode(Base64cipherText);
        
        SecretKey key = new SecretKeySpec(checkKey(encryptionKey,false), "AES");
        
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(checkKey(encryptionKey,true)));
         
        byte[] result = cipher.doFinal(cipherText);
        
        return new String(result, "UTF-8");
        
    }//decrypt
        
}//StringEncrypterV2
