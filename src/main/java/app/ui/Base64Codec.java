/*
 * Standard Base64 with the '+' and '/' alphabet and '=' padding, built on hand-made lookup tables
 * that the static block fills once. encode packs each three bytes into four 6-bit indexes into
 * encodeTable and pads a one- or two-byte tail. decode strips whitespace, requires a length that
 * is a multiple of four and reverses the packing through decodeTable. AesCipher encodes ciphertext
 * with it, and PayHelper decodes incoming payment text before decrypting.
 */
package app.ui;

public final class Base64Codec{
    /**
     * Maps an ASCII code to its 6-bit value; entries stay -1 for characters outside the alphabet,
     * '=' included, and isBase64Char tests exactly that.
     */
    public static byte[] decodeTable = new byte[128];
    /**
     * Maps a 6-bit value 0..63 to its alphabet character, the inverse of decodeTable.
     */
    public static char[] encodeTable = new char[64];
    static{
        // Every slot starts at -1, so any character that is not set below counts as invalid.
        for(int i = 0; i < decodeTable.length; i++){
            decodeTable[i] = (byte) -1;
        }
        // Upper case, lower case and digits map to 0..25, 26..51 and 52..61; for example 'c'
        // becomes 2 + 26 = 28.
        for(int i = 'Z'; i >= 'A'; i--){
            decodeTable[i] = (byte) (i - 'A');
        }
        for(int i = 'z'; i >= 'a'; i--){
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for(int i = '9'; i >= '0'; i--){
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        // Filled to mirror decodeTable, so encodeTable[decodeTable[c]] equals c for every alphabet
        // character.
        for(int i = 0; i <= 25; i++){
            encodeTable[i] = (char) ('A' + i);
        }
        for(int i = 26, j = 0; i <= 51; i++, j++){
            encodeTable[i] = (char) ('a' + j);
        }
        for(int i = 52, j = 0; i <= 61; i++, j++){
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
    public Base64Codec(){
        super();
    }
    public static String encode(byte[] source){
        if(source == null) return null;
        // Output has four characters per full three-byte group plus one padded group of four when
        // 1 or 2 bytes remain, so mod is 0, 8 or 16. For 4 bytes: bits is 32, nums is 1 and mod is
        // 8, giving 8 characters.
        int bits = source.length * 8;
        int mod = bits % 24;
        int nums = bits / 24;
        byte b0, b1, b2, b3, b4, b5;
        char cb0 = 0, cb1 = 0, cb2 = 0, cb3 = 0;
        char[] tmp;
        if(mod != 0){
            tmp = new char[(nums + 1) * 4];
        }else{
            tmp = new char[nums * 4];
        }
        char[] result = tmp;
        int k = 0, l = 0;
        // Each pass turns source[k..k+2] into four indexes. For 'Man' = 0x4D 0x61 0x6E: 0x4D>>2 =
        // 19 'T'; (0x4D&3)<<4 | 0x61>>4 = 16|6 = 22 'W'; (0x61&0x0F)<<2 | 0x6E>>6 = 4|1 = 5 'F';
        // 0x6E&0x3F = 46 'u', giving 'TWFu'.
        for(int i = 0; i < nums; i++, k += 3){
            b0 = source[k];
            b1 = source[k + 1];
            b2 = source[k + 2];
            b3 = (byte) (b1 & 0x0f);// low four bits of the second byte
            b4 = (byte) (b0 & 0x03);// low two bits of the first byte
            // Java bytes are signed, so shifting a negative byte right fills the top with copies
            // of the sign bit; XOR with 0xc0, 0xf0 or 0xfc clears those bits so the index stays in
            // 0..63. For 0x80: -128>>2 has low byte 0xE0, and 0xE0^0xC0 = 0x20 = 32, the top six
            // bits of 10000000.
            b0 = (b0 & 0x80) != 0 ? (byte) ((b0 >> 2) ^ 0xc0) : (byte) (b0 >> 2);
            b1 = (b1 & 0x80) != 0 ? (byte) ((b1 >> 4) ^ 0xf0) : (byte) (b1 >> 4);
            b5 = (b2 & 0x80) != 0 ? (byte) ((b2 >> 6) ^ 0xfc) : (byte) (b2 >> 6);
            cb0 = encodeTable[(int) b0];
            cb1 = encodeTable[(b4 << 4) | b1];
            cb2 = encodeTable[(b3 << 2) | b5];
            cb3 = encodeTable[b2 & 0x3f];
            result[l++] = cb0;
            result[l++] = cb1;
            result[l++] = cb2;
            result[l++] = cb3;
        }
        if(mod != 0){
            // One byte left: its top six bits, then its low two bits moved up four places, then
            // two '=' characters; 0x4D gives 19 'T', 1<<4 = 16 'Q', so 'TQ=='.
            if(mod == 8){
                b0 = source[k];
                b1 = (byte) (b0 & 0x03);
                b0 = (b0 & 0x80) != 0 ? (byte) ((b0 >> 2) ^ 0xc0) : (byte) (b0 >> 2);
                b1 <<= 4;
                result[l++] = encodeTable[(int) b0];
                result[l++] = encodeTable[(int) b1];
                result[l++] = '=';
                result[l++] = '=';
            }else if(mod == 16){
                b0 = source[k];
                b1 = source[k + 1];
                b3 = (byte) (b1 & 0x0f);
                b2 = (byte) (b0 & 0x03);
                b0 = (b0 & 0x80) != 0 ? (byte) ((b0 >> 2) ^ 0xc0) : (byte) (b0 >> 2);
                b1 = (b1 & 0x80) != 0 ? (byte) ((b1 >> 4) ^ 0xf0) : (byte) (b1 >> 4);
                b2 <<= 4;
                b3 <<= 2;
                b1 |= b2;
                result[l++] = encodeTable[(int) b0];
                result[l++] = encodeTable[(int) b1];
                result[l++] = encodeTable[(int) b3];
                result[l++] = '=';
            }
        }
        String t = new String(result);
        return t;
    }
    public static byte[] decode(String data){
        // Returns null for null input and for rejected text instead of throwing; text that is
        // empty or only whitespace decodes to an empty array.
        if(data == null) return null;
        char[] buf = data.toCharArray();
        if(buf == null){
            return new byte[0];
        }
        // Compacts the non-whitespace characters to the front of buf in place. Only space, CR, LF
        // and tab are dropped, and validChar becomes the length left to decode.
        int validChar = 0;
        for(int i = 0, len = buf.length; i < len; i++){
            if(!(buf[i] == ' ' || buf[i] == '\r' || buf[i] == '\n' || buf[i] == '\t')){
                buf[validChar++] = buf[i];
            }
        }
        // Base64 text comes in groups of four, so any other count is rejected; for example, 'TWE'
        // returns null.
        if(validChar % 4 != 0){
            return null;
        }
        int group = validChar / 4;
        if(group == 0){
            return new byte[0];
        }
        byte[] tmp = new byte[group * 3];
        // Every group but the last must hold four alphabet characters, so '=' before the final
        // group is rejected. Only the last group may carry padding, so it is handled after the
        // loop.
        int End = group - 1;
        int index = 0, tmpIndex = 0;
        char c0 = 0, c1 = 0, c2, c3;
        byte b0, b1, b2, b3;
        while(index < End * 4){
            c0 = buf[index++];
            if(!isBase64Char(c0)) return null;
            c1 = buf[index++];
            if(!isBase64Char(c1)) return null;
            c2 = buf[index++];
            if(!isBase64Char(c2)) return null;
            c3 = buf[index++];
            if(!isBase64Char(c3)) return null;
            b0 = decodeTable[(int) c0];
            b1 = decodeTable[(int) c1];
            b2 = decodeTable[(int) c2];
            b3 = decodeTable[(int) c3];
            // Rebuilds three bytes from four 6-bit values. The first byte takes all of b0 and the
            // top two bits of b1, the second takes the low four of b1 and the top four of b2, and
            // the third takes the low two of b2 and all of b3.
            tmp[tmpIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[tmpIndex++] = (byte) (((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
            tmp[tmpIndex++] = (byte) ((b2 << 6) | b3);

        }
        c0 = buf[index++];
        if(!isBase64Char(c0)) return null;
        c1 = buf[index++];
        if(!isBase64Char(c1)) return null;
        b0 = decodeTable[(int) c0];
        b1 = decodeTable[(int) c1];
        c2 = buf[index++];
        c3 = buf[index++];
        // With no padding in the last group, tmp, sized group*3, is already the exact result.
        if(isBase64Char(c2) && isBase64Char(c3)){// neither is padding
            b2 = decodeTable[(int) c2];
            b3 = decodeTable[(int) c3];
            tmp[tmpIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[tmpIndex++] = (byte) (((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
            tmp[tmpIndex++] = (byte) ((b2 << 6) | b3);
            return tmp;
        }else if(isPadding(c2) && isPadding(c3)){// last two is padding
            if((b1 & ((byte) 0x0f)) != 0){
                return null;
            }
            byte[] result = new byte[End * 3 + 1];
            System.arraycopy(tmp, 0, result, 0, End * 3);
            result[tmpIndex] = (byte) ((b0 << 2) | (b1 >> 4));
            return result;
        }else if(!isPadding(c2) && isPadding(c3)){// last one is padding
            b2 = decodeTable[(int) c2];
            if((b2 & ((byte) 0x03)) != 0){
                return null;
            }
            byte[] result = new byte[End * 3 + 2];
            System.arraycopy(tmp, 0, result, 0, End * 3);
            result[tmpIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            result[tmpIndex] = (byte) (((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
            return result;
        }else{
            return null;
        }
    }
    /**
     * '=' fails here, and codes of 128 and above are turned away before the table lookup, so the
     * index never runs past the 128 entries.
     */
    public static boolean isBase64Char(char c){
        return (c < 128 && decodeTable[(int) c] != -1);
    }
    public static boolean isPadding(char c){
        return c == '=';
    }
}
