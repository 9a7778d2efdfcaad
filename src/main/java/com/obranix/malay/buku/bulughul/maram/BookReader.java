/*
 * Reads a book stored as a little-endian binary asset. The file starts with a header holding an
 * encoding flag at byte 0 and the title's char count at bytes 2-3. The UTF-16 title follows, then
 * three shorts: entry count, heading record size and record size. After those come fixed-size
 * heading records, each starting with a 4-byte key offset. With flag 0, a key offset points at a
 * 4-byte char count followed by the heading's text; otherwise it points at a chapter table whose
 * records lead to each entry's count and text. Every read reopens the asset and skips from its
 * start. Key offsets and entry sizes are read lazily and cached in fields.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class BookReader {
    public static InputStream bookStream;
    /**
     * Byte length of the fixed header before the title, which holds the encoding flag at byte 0
     * and the title char count at bytes 2-3; it defaults to 4.
     */
    public int headerLength;
    /**
     * Scratch offset that readEntryCount, readHeadingRecordSize, readRecordSize and readKeyOffsets
     * each overwrite, so read it only right after the call that set it.
     */
    public int dataOffset;
    /**
     * Cached Long key offsets, one per heading record; null until readKeyOffsets runs.
     */
    ArrayList keyOffsets;
    int defaultHeaderLength = 4;
    private Context context;
    /**
     * Cached Integer entry count for each chapter; null until readEntrySizes runs.
     */
    private ArrayList entrySizes;
    private String fileName;

    public BookReader(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        this.setHeaderLength(defaultHeaderLength);
    }

    /**
     * Builds a little-endian 16-bit value from the first two chars, each 0..255; chars 0x2C and
     * 0x01 give 0x012C = 300.
     */
    private int decodeShort(char[] data) {
        return (data[1] << 8) + data[0];
    }

    /**
     * Widens signed bytes to chars 0..255, so byte -1 becomes 255, and appends one zero char; that
     * extra zero adds nothing to decodeShort or decodeLong.
     */
    private char[] toCharArray(byte[] input) {
        char[] output = new char[input.length + 1];

        int i;
        for (i = 0; i < input.length; i++) {
            output[i] = (input[i] < 0) ? (char) (input[i] + 256) : (char) input[i];
        }
        output[i] = (char) 0;
        return output;
    }

    /**
     * Adds each char as an unsigned byte shifted 8 bits further per index, so chars 0x10 0x27 0x00
     * 0x00 give 0x2710 = 10000.
     */
    private long decodeLong(char[] data) {

        long b = 0;

        for (int i = 0; i < data.length; i++) {
            long temp = data[i] & 0xFFL;
            temp = temp << (8 * i);
            b = b + temp;

        }
        return b;
    }

    /**
     * Opens a fresh stream at the asset's start before skipping, so offset is always an absolute
     * file position.
     */
    private char[] readBytes(long offset, long length) {
        openBookStream();

        byte[] byteArray = new byte[(int) length];
        char[] charArray = new char[(int) length];

        try {
            bookStream.skip(offset);
            bookStream.read(byteArray);
            bookStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return toCharArray(byteArray);
    }

    /**
     * Loads and caches the key offsets on first use; chapterNo must be below the entry count, or
     * get throws IndexOutOfBoundsException.
     */
    private Long getOffset(int chapterNo) {
        ArrayList offsets = getKeyOffsets();

        if (offsets == null) {
            this.readKeyOffsets();
            offsets = getKeyOffsets();
        }
        return (Long) offsets.get(chapterNo);
    }

    /**
     * A chapter table starts at its key offset with a 2-byte entry count, followed by records of
     * readRecordSize bytes whose first 4 bytes hold an entry offset. With address 1000 and record
     * size 40, the offsets are read at 1002, 1042, 1082 and so on.
     */
    private ArrayList getEntryOffsets(int chapterNumber) {
        ArrayList<Integer> entryOffsets = new ArrayList<>();
        long addressOfEntry = getOffset(chapterNumber);
        int numberOfEntries = this.getEntrySize(chapterNumber);

        int recordSize = this.readRecordSize();

        for (int i = 1; i < numberOfEntries + 1; i++) {
            char[] b = readBytes((i - 1) * recordSize + addressOfEntry + 2, 4);
            entryOffsets.add((int) decodeLong(b));
        }

        return entryOffsets;

    }

    /**
     * Replaces the static bookStream, shared by every BookReader, with a new stream positioned at
     * byte 0 of the asset.
     */
    private void openBookStream() {
        try {
            bookStream = context.getAssets().open("BulughulMaram_Malay_Free.jbk");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The record size is the short that follows the entry count and the heading record size.
     */
    private int readRecordSize() {
        // With a 4-byte header and a 10-byte title, this short is read at offset 18.
        this.setDataOffset(this.readTitleLength() +
                this.getHeaderLength() + 2 + 2);
        return decodeShort(readBytes(this.getDataOffset(), 2));
    }

    /**
     * Reads the 2-byte entry count stored at each key offset, one per chapter, and caches the list
     * for getEntrySize; the key offsets are read again and re-cached on the way.
     */
    private ArrayList readEntrySizes() {

        int numberOfEntries = this.readEntryCount();
        ArrayList<Long> keyOffsets = this.readKeyOffsets();

        ArrayList<Integer> entrySizes = new ArrayList<>();
        for (int i = 0; i < numberOfEntries; i++) {
            entrySizes.add(decodeShort(readBytes(keyOffsets.get(i), 2)));
        }

        this.setEntrySizes(entrySizes);
        return entrySizes;
    }

    /**
     * Byte 0 of the file as a char from 0 to 255; 0 selects the heading-text layout and any other
     * value the chapter-table layout.
     */
    public char readEncodingFlag() {
        char[] encodingFlagByte = readBytes(0, 1);
        return encodingFlagByte[0];
    }

    /**
     * Number of entries in the chapter, loaded for all chapters and cached on the first call.
     */
    public int getEntrySize(int chapterNumber) {
        ArrayList entrySizes = getEntrySizes();

        if (entrySizes == null) {
            this.readEntrySizes();
            entrySizes = getEntrySizes();
        }
        return (Integer) entrySizes.get(chapterNumber);

    }

    /**
     * Each entry offset points at a 4-byte char count followed by the text, so the text starts 4
     * bytes later; a count of 120 reads 240 bytes. Both lists are rebuilt on every call.
     */
    public String readEntryText(int chapterNumber, int entryNumber) {
        ArrayList entryOffsets = this.getEntryOffsets(chapterNumber);
        ArrayList charLengths = this.readEntryCharLengths(chapterNumber);
        String entryText = this.readUtf16((Integer) entryOffsets.get(entryNumber) + 4, (Integer) charLengths.get(entryNumber));
        return entryText;
    }

    /**
     * Prefixes the little-endian byte order mark FF FE to the bytes read, so the utf-16 charset
     * decodes them as little-endian and drops the mark. BookConfig.setLanguage must have run,
     * because equals is called on getLanguage.
     */
    public String readUtf16(long offset, long length) {
        String ent = null;
        byte[] bom = {(byte) 0xFF, (byte) 0xFE};     // UTF-16
        openBookStream();

        byte[] byteArray = new byte[(int) length];

        try {
            bookStream.skip(offset);
            bookStream.read(byteArray);
            bookStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Both branches decode the same way, with the byte order mark in front.
        if (BookConfig.getLanguage().equals("Arabic") | BookConfig.getLanguage().equals("Urdu") | BookConfig.getLanguage().equals("Russian")) {

            byte[] finalArray = new byte[bom.length + byteArray.length];
            System.arraycopy(bom, 0, finalArray, 0, bom.length);
            System.arraycopy(byteArray, 0, finalArray, bom.length, byteArray.length);
            try {
                ent = new String(finalArray, "utf-16");
            } catch (
                    UnsupportedEncodingException e
                    ) {
                e.printStackTrace();
            }


        } else {
            try {

                //convert byte array to string
                byte[] finalArray = new byte[bom.length + byteArray.length];
                System.arraycopy(bom, 0, finalArray, 0, bom.length);
                System.arraycopy(byteArray, 0, finalArray, bom.length, byteArray.length);
                ent = new String(finalArray, "utf-16");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return ent;
    }

    public void setEntrySizes(ArrayList entrySizes) {
        this.entrySizes = entrySizes;
    }

    /**
     * The title length is stored as a char count at byte 2, so a value of 5 means 10 bytes.
     */
    public int readTitleLength() {
        return decodeShort(readBytes(2, 2)) * 2;
    }

    /**
     * Reads each record's inline text, which lies past the 2-byte count and the record's 4-byte
     * offset. Text therefore starts at address + 6 + (i - 1) * recordSize and spans recordSize - 4
     * bytes; with address 1000 and record size 40, the first text is bytes 1006 to 1041.
     */
    public ArrayList readEntries(int chapterNo) {     // reads text from utf-16

        ArrayList<String> entries = new ArrayList<>();

        long address = getOffset(chapterNo);
        int numberOfEntries = this.getEntrySize(chapterNo);

        int recordSize = this.readRecordSize();

        for (int i = 1; i < numberOfEntries + 1; i++) {
            entries.add(this.readUtf16((i - 1) * recordSize + address + 6, recordSize - 4));
        }

        ArrayList entryOffsets = getEntryOffsets(chapterNo);
        ArrayList charLengths = readEntryCharLengths(chapterNo);

        return entries;
    }

    public void setKeyOffsets(ArrayList keyOffsets) {
        this.keyOffsets = keyOffsets;
    }

    /**
     * The title follows the header directly, so a char count of 5 reads 10 bytes from offset 4.
     */
    public String readTitle() {

        return this.readUtf16(this.getHeaderLength(), this.readTitleLength());
    }

    /**
     * Turns the 4-byte char count at each entry offset into a byte length, in getEntryOffsets
     * order, so index n belongs to entry n.
     */
    public ArrayList readEntryCharLengths(int chapterNumber) {
        ArrayList<Integer> charLengths = new ArrayList<>();
        ArrayList entryOffsets = this.getEntryOffsets(chapterNumber);
        int numberOfOffsets = entryOffsets.size();

        for (int i = 0; i < numberOfOffsets; i++) {
            char[] b = readBytes(((Integer) entryOffsets.get(i)), 4);
            charLengths.add((int) decodeLong(b) * 2);
        }
        return charLengths;
    }

    /**
     * The entry count is the short right after the title; with a 4-byte header and a 10-byte title
     * it is read at 14.
     */
    public int readEntryCount() {
        this.setDataOffset(this.readTitleLength() + this.getHeaderLength());
        return decodeShort(readBytes(this.getDataOffset(), 2));
    }

    // reads the 4-byte length stored at each key offset, doubled to a byte count
    public ArrayList readCharLengths(int entryIndex) {

        ArrayList<Integer> charLengthArray = new ArrayList<>();
        ArrayList<Long> keyOffsetArray = readKeyOffsets();

        int numberOfEntries = keyOffsetArray.size();

        for (int i = 0; i < numberOfEntries; i++) {
            char[] b = readBytes(keyOffsetArray.get(i), 4);
            charLengthArray.add((int) decodeLong(b) * 2);
        }
        return charLengthArray;
    }

    /**
     * The heading record size is the short 2 bytes after the entry count, at 16 for a 10-byte
     * title.
     */
    public int readHeadingRecordSize() {
        this.setDataOffset(this.readTitleLength() +
                this.getHeaderLength() + 2);
        return decodeShort(readBytes(this.getDataOffset(), 2));
    }


    /**
     * In the flag 0 layout a key offset points at a 4-byte char count and then the heading's text.
     * Key offsets and lengths are both read again from the file on every call.
     */
    public String readHeadingText(int position) {

        ArrayList keyOffsets = readKeyOffsets();
        ArrayList charLengths = readCharLengths(position);

        String headingText = this.readUtf16((Long) keyOffsets.get(position) + 4, ((Integer) charLengths.get(position)));

        return headingText;
    }

    public ArrayList readHeadings() {

        this.setDataOffset(this.readTitleLength() +
                this.getHeaderLength() + 2 + 2 + 2);
        int numberOfHeadings = this.readEntryCount();
        ArrayList<String> headingArray = new ArrayList<String>();

        String entry;
        int recordSize = this.readHeadingRecordSize();

        for (int i = 1; i < numberOfHeadings + 1; i++) {
            // getDataOffset returns what readHeadingRecordSize stored, headerLength + titleLength
            // + 2, because readEntryCount and readHeadingRecordSize each set dataOffset after the
            // set above. With a 4-byte header, a 10-byte title and record size 40, record 2 starts
            // at 56.
            int readPosition = (this.getDataOffset() + (i - 1) * recordSize);
            // An encoding flag of 1 starts the text 2 bytes later inside each record.
            if (SettingsStore.getEncodingFlag() == 1) {
                entry = this.readUtf16(readPosition + 8, recordSize - 6);
            } else {
                entry = this.readUtf16(readPosition + 6, recordSize - 6);
            }
            headingArray.add(entry);
        }
        return headingArray;
    }

    public void setHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    public ArrayList readKeyOffsets() {

        ArrayList<Long> keyOffsets = new ArrayList<>();
        int numberOfEntries = this.readEntryCount();

        // the key table starts two bytes later unless the encoding flag is zero
        if (this.readEncodingFlag() == 0) {
            this.dataOffset = this.getHeaderLength() + this.readTitleLength() + 2 + 2;
        } else {
            this.dataOffset = this.getHeaderLength() + this.readTitleLength() + 2 + 2 + 2;
        }

        // Copied to a local before readHeadingRecordSize runs, because that call sets dataOffset
        // to headerLength + titleLength + 2.
        int entryOffset = this.getDataOffset();
        int recordSize = this.readHeadingRecordSize();

        // Reads the first 4 bytes of each heading record as an unsigned little-endian key offset;
        // with a table start of 18 and record size 40, they come from 18, 58 and 98.
        for (int i = 1; i < numberOfEntries + 1; i++) {
            char[] b = readBytes(entryOffset + (i - 1) * recordSize, 4);
            keyOffsets.add(decodeLong(b));
        }

        this.setKeyOffsets(keyOffsets);
        return keyOffsets;
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public ArrayList getEntrySizes() {
        return entrySizes;
    }

    public ArrayList getKeyOffsets() {
        return keyOffsets;
    }

    public int getHeaderLength() {
        return this.headerLength;
    }

    public int getDataOffset() {
        return this.dataOffset;
    }
}
