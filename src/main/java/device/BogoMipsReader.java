/*
 * Reads the BogoMIPS figure from /proc/cpuinfo and keeps it in the single enum instance.
 * getBogoMips parses it on first call through readBogoMipsFromCpuInfo, which scans the raw text
 * that readCPUinfo returns. Any read or parse failure ends as -1.
 */
package device;

import java.io.IOException;
import java.io.InputStream;

public enum  BogoMipsReader {
    INSTANCE;

    /**
     * -1 means both "not read yet" and "failed", so after a failed lookup each later getBogoMips
     * call reads /proc/cpuinfo again.
     */
    private double cachedBogoMipsValue = -1;

    private double readBogoMipsFromCpuInfo(){
        String findKey = "BogoMIPS";
        String foundKey = null;
        String cpuInfo = readCPUinfo();
        // Splitting on ':' leaves each key at the end of one piece and its value at the start of
        // the next; e.g. the piece after "BogoMIPS\t" is " 38.40\nFeatures\t", whose first line
        // trims to "38.40". Only the first piece containing the key is used.
        String[] cpuInfoSplit = cpuInfo.split(":");
        for (int i = 0; i < cpuInfoSplit.length; i++){
            if(cpuInfoSplit[i].contains(findKey)){
                String bogoValue = cpuInfoSplit[i+1];
                foundKey = bogoValue.split("\n")[0];
                break;
            }
        }
        if(foundKey != null){
            foundKey = foundKey.trim();
            try {
                return Double.valueOf(foundKey);
            }
            catch (NumberFormatException e){
                e.printStackTrace();
                return -1;
            }
        }
        return  -1;
    }

    private String readCPUinfo() {
        ProcessBuilder cmd;
        String result="";
        InputStream in = null;
        Process process = null;
        try{
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            cmd = new ProcessBuilder(args);
            process = cmd.start();
            in = process.getInputStream();
            byte[] re = new byte[1024];
            int len;
            while((len = in.read(re)) != -1){
                result = result + new String(re, 0, len);
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            }
        catch (IOException e){
                e.printStackTrace();
        }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
}

    public double getBogoMips(){
        if(cachedBogoMipsValue == -1){
            cachedBogoMipsValue = readBogoMipsFromCpuInfo();
        }
        return cachedBogoMipsValue;
    }
}
