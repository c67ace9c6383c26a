/*
 * Hashing and symmetric-cipher helpers. md5Hex returns an MD5 digest as hex. getPackageKey hashes
 * the package name and appends the version code. getSignatureHash joins the signing certificates,
 * an extra marker for debuggable builds and the package key, then hashes the whole string. encrypt
 * and decrypt use the same built-in key and IV strings, so decrypt reverses encrypt's Base64
 * output.
 */
package app.download;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils
{
    public static String md5Hex(String str)
    {
        try
        {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes(), 0, str.length());
            // BigInteger(1, ...) treats the digest as positive, and toString(16) drops leading
            // zeros. A digest whose first byte is 0x0a therefore yields 31 hex digits, not 32.
            return new BigInteger(1, instance.digest()).toString(16);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure returns an empty string instead of throwing.
            return "";
        }
    }


    // MD5 of the package name, followed by "_" and the version code
    public static String getPackageKey(Context context)
    {
        // Both lookups swallow their errors. If the name can't be read it stays empty; if only the
        // version lookup fails, the suffix is left off and the result is the hash of the name
        // alone.
        String packageName = "";
        String versionSuffix = "";
        try
        {
            packageName = context.getPackageName();

            try
            {
                versionSuffix = "_" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            }
            catch (Exception unused)
            {

            }
        }
        catch (Exception unused2)
        {

        }
        return md5Hex(packageName) + versionSuffix;
    }

    public static String getSignatureHash(Context context)
    {
        StringBuilder sb = new StringBuilder();
        try
        {
            // Flag 64 is PackageManager.GET_SIGNATURES, which asks for the signing certificates; a
            // failure leaves the builder holding whatever was appended so far.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            for (Signature signature : signatures)
            {
                sb.append(signature.toCharsString());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // debuggable build
        if ((context.getApplicationInfo().flags & 2) != 0)
        {
            sb.append("QUVT");
        }

        // Because of the marker appended above, a debuggable build hashes differently from a
        // release build with the same certificates and version.
        return md5Hex(sb.append(getPackageKey(context)).toString());
    }

    public String decodeBase64(String encString)
    {
        byte[] bString = Base64.decode(encString, Base64.DEFAULT);


        // The decoded bytes become a String using the platform default charset.
        return new String(bString);
    }

    public String decrypt(String value) throws Exception
    {
        // encrypt uses the same fixed key and IV strings; the two methods must keep them identical
        // for a value to round-trip.
        String iv = decodeBase64("Q29kZUBAQEBAQEBAQEBAQA");
        String key = decodeBase64("RG9udFVzZVRoaXNAQEBAQA");

        byte[] raw = key.getBytes("UTF8");
        byte[] ivs = iv.getBytes("UTF8");
        byte[] decodeBytes = Base64.decode(value, Base64.DEFAULT);
        SecretKeySpec skeySpec = new SecretKeySpec(raw, decodeBase64("QUVT"));
        Cipher cipher = Cipher.getInstance(decodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc"));
        // Mode 2 is Cipher.DECRYPT_MODE, and value must be Base64 text such as encrypt produces. A
        // wrong key, IV or padding makes doFinal throw, and the exception reaches the caller.
        cipher.init(2, skeySpec, new IvParameterSpec(ivs));

        return new String(cipher.doFinal(decodeBytes), "UTF-8");
    }
    public String encrypt(String value) throws Exception
    {
        String iv = decodeBase64("Q29kZUBAQEBAQEBAQEBAQA");
        String key = decodeBase64("RG9udFVzZVRoaXNAQEBAQA");

        byte[] raw = key.getBytes("UTF8");
        byte[] ivs = iv.getBytes("UTF8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, decodeBase64("QUVT"));
        Cipher cipher = Cipher.getInstance(decodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc"));
        // Mode 1 is Cipher.ENCRYPT_MODE. Flag 0 on encodeToString is Base64.DEFAULT, which wraps
        // long output with line breaks; decrypt's DEFAULT decoding accepts them.
        cipher.init(1, skeySpec, new IvParameterSpec(ivs));

        return Base64.encodeToString(cipher.doFinal(value.getBytes()), 0);
    }
}
