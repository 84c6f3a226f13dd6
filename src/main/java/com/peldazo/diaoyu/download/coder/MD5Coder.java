/*
 * Computes MD5 digests as lowercase hex for text, salted text, repeatedly hashed text and file
 * contents. The text variants all funnel into encode(String), and repeated hashing feeds each hex
 * result back in as the next input. The file variant reads the file in 8 KB chunks instead of
 * loading it whole. Empty or unusable input yields an empty string, not an exception.
 */
package com.peldazo.diaoyu.download.coder;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法
 */
public class MD5Coder {

	/**
	 * 这是一个重载方法
	 * @param info 加密内容
	 * @param str2 盐
	 */
	@NonNull
	public static String encode(String info, String str2){
		// The salt is just appended, so encode("ab", "c") equals encode("abc").
		return encode(info + str2);
	}
	
    @NonNull
    public static String encode(String info){
        if(TextUtils.isEmpty(info))return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bs = digest.digest(info.getBytes());
            StringBuilder sb = new StringBuilder();
            for(byte b:bs){
                // Masking gives 0..255, so byte -1 becomes 255 and prints "ff", not the
                // sign-extended "ffffffff".
                int num = b&0xff;
                String str = Integer.toHexString(num);
                // 0x0a prints as "a" and is padded to "0a", so the 16 digest bytes always give 32
                // characters.
                if(str.length()==1){
                	str= "0"+str;
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }
    
    /**
     * 算法
     * 规则：对info做md5，再对结果重复做md5，共times次
     * @param info 加密内容
     * @param times md5次数
     * @return 十六进制结果
     */
    @NonNull
    public static String encode(String info, int times){
        if(TextUtils.isEmpty(info))return "";
        if(times <= 1)return encode(info);
        String result = encode(info);
        // With times = 3 the text is hashed once above and twice here, three times in all. Later
        // rounds hash the 32-character hex text, not the raw digest bytes.
        for(int i=0;i<times-1;i++){
        	result = encode(result);
        }
        return result;
    }
    
    /**
     * 加密2次
     * @param info 加密内容
     * @return 十六进制结果
     */
    @NonNull
    public static String encode2(String info){
    	return encode(info, 2);
    }
    
    
    /**
     * 文件md5方法
     * @return 十六进制结果，文件不可用时为空串
     */
    @NonNull
    public static String encode(File file){
    	if(file == null || file.isFile() == false || file.exists() == false){
    		return "";
    	}
    	StringBuilder sb = new StringBuilder();
    	FileInputStream fis = null;
    	byte[] b = new byte[8192];
    	try {
    		MessageDigest md  = MessageDigest.getInstance("MD5");
			//创建文件输入流对象
    		fis = new FileInputStream(file);
    		int size = 0;
    		while ((size = fis.read(b))!=-1) {
    			// Only size bytes are fed in, because the last read may fill only part of the
    			// buffer.
    			md.update(b, 0, size);
    		}
    		byte[] bs = md.digest();
    		for(byte g:bs) {
    			int x = g&0xff;
    			String s = Integer.toHexString(x);
    			if(s.length() == 1) {
    				s = "0" + s;
    			}
    			sb.append(s);
    		}
    		
		} catch (Exception e) {
			// Hex is appended only after the whole digest is done, so a failure while opening or
			// reading returns an empty string.
			e.printStackTrace();
		}finally {
			if(fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return sb.toString();
    } 
    
}
