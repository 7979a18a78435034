package com.oh.memory.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * {@link File} with the file content.
 */
public class ProcFile extends File implements Parcelable {
    /**
     * Content of the file.
     */
    public final String content;

    /**
     * Create an object that wraps the given file.
     * <p/>
     * Reads the entire content of the file.
     *
     * @param path file to read
     * @throws IOException if the file cannot be read
     */
    public ProcFile(String path) throws IOException {
        super(path);
        this.content = readFile(path);
    }

    /**
     * Reads the file into a string.
     *
     * @param filePath file to read
     * @return file contents
     * @throws IOException if the file cannot be read
     */
    public static String readFile(String filePath) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder fileData = new StringBuilder();
            reader = new BufferedReader(new FileReader(filePath));
            String line = reader.readLine();
            String prefix = "";
            while (line != null) {
                fileData.append(prefix).append(line);
                prefix = "\n";
                line = reader.readLine();
            }
            return fileData.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException ignore) {
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getAbsolutePath());
        dest.writeString(this.content);
    }

    public ProcFile(Parcel in) {
        super(in.readString());
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ProcFile> CREATOR = new Parcelable.Creator<ProcFile>() {
        @Override
        public ProcFile createFromParcel(Parcel source) {
            return new ProcFile(source);
        }

        @Override
        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };

    @Override
    public long length() {
        return content.length();
    }
}
