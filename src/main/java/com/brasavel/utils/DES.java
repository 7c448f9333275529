/*
 * Encrypts and decrypts strings with DES and exchanges the ciphertext as Base64 text through
 * MyBase64. The static encode and decode use the no-argument constructor, which builds the key
 * from fixed 8-byte material, so text encoded in one call can be decoded by a separate instance.
 * Text is converted with UTF-8. Exceptions are swallowed: encode then yields an empty string, and
 * decode returns its input unchanged.
 */
package com.brasavel.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {
  	/**
  	 * Stays null if key setup throws, in which case the cipher methods catch the init failure and
  	 * return null.
  	 */
  	Key key;
  	  
  	public static String decode(String str){
  		DES des = new DES();
  		
  		try {
  			// A null input is returned as null.
  			if(str != null){
  				str = des.getDesString(str);
  			}else{
  				if(str != null)
  					str.length();
  			}
  		} catch (Exception e) {
        }
  		
  		return str;
  	}
  	
  	public static String encode(String str){
  		DES des = new DES();
  		return des.getEncString(str);
  	}

   	public DES(String strKey) {
            setKey(strKey); // 生成密匙
    }

    public DES() {
    	setKey();
    }
    
    private void setKey(String strKey) {
            try {
                    KeyGenerator _generator = KeyGenerator.getInstance("DES");
                    // The seed is the string's bytes in the platform default charset. Whether the
                    // same string always gives the same key depends on the SecureRandom provider.
                    _generator.init(new SecureRandom(strKey.getBytes()));
                    this.key = _generator.generateKey();
            } catch (Exception e) {
            }
    }
    
    private void setKey() {
        try {
               // The key material is fixed, so every instance built with DES() holds the same key.
               SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
               // placeholder key bytes
               this.key = keyFactory.generateSecret(new DESKeySpec(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
        } catch (Exception e) {
        }
    }

    /**
     * 加密
     * 
     * @param strMing
     * @return
     */
    private String getEncString(String strMing) {
    	byte[] byteMi = null;
        byte[] byteMing = null;
        String strMi = "";
        try {
                byteMing = strMing.getBytes("UTF8");
                byteMi = this.getEncCode(byteMing);
                strMi = MyBase64.encodeBytes(byteMi);
        } catch (Exception e) {
        }
        return strMi;
    }
    
  /**
   * 解密
   * 
   * @param strMi
   * @return
   */
    private String getDesString(String strMi) {
            byte[] byteMing = null;
            byte[] byteMi = null;
            try {
                    // An empty Base64 result returns the input. If decryption fails, getDesCode
                    // returns null, new String throws, and strMi still holds the input.
                    byteMi = MyBase64.decode(strMi);
                    if (byteMi.length > 0) {
                            byteMing = this.getDesCode(byteMi);
                            strMi = new String(byteMing, "UTF8");
                    }
            } catch (Exception e) {
            }
            return strMi;
    }

    
  /**
   * 加密
   * 
   * @param byteS
   * @return
   */
private byte[] getEncCode(byte[] byteS) {
        byte[] byteFina = null;
        Cipher cipher;
        try {
                // Plain "DES" leaves the mode and padding to the provider. getDesCode uses the
                // same name, so both directions agree.
                cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byteFina = cipher.doFinal(byteS);
        } catch (Exception e) {
        }
        return byteFina;
}
  /**
   * 解密
   * 
   * @param byteD
   * @return
   */
private byte[] getDesCode(byte[] byteD) {
    byte[] byteFina = null;
    Cipher cipher;
    try {
            cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byteFina = cipher.doFinal(byteD);
    } catch (Exception e) {
    }
    return byteFina;
}

private String filter(String str) {
	 String output = null;
	 try {
		 output = URLDecoder.decode(str, "UTF-8");
	 } catch (UnsupportedEncodingException e) {
		 e.printStackTrace();
		 output="";
	 }
	 return output;
 }
}
