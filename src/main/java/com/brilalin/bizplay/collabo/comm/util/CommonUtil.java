package com.brilalin.bizplay.collabo.comm.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

public class CommonUtil {
    public static int printMemoryCount = 0;
    /**
     * Null or non-numeric text returns 0, so a real "0" and a parse failure look the same.
     */
    public static int parseIntSafe(String text){
        int ret;
        try{
            ret = Integer.parseInt(text);
        }catch (Exception ex){
            ret = 0;
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * The result is not rounded. Example: 16dp at density 2.0 gives 32.0px.
     */
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float px = dp * displayMetrics.density;
        return px;
    }

    /**
     * @return 캐시 폴더의 이미지 경로<br>
     */
    public static String getCacheImagePath(Context context, String imageName){
        // If building the path throws, for example on a null context, an empty string is returned
        // instead.
        String path = "";
        try{
            path = context.getCacheDir() + "/" + imageName +".jpg";
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return path;
    }

    /**
     * @return 캐시 폴더의 썸네일 이미지 경로<br>
     */
    public static String getCacheThumbnailPath(Context context, String imageName){
        String path = "";
        try{
            // Same as getCacheImagePath, but the file name gets a "thumbnail_" prefix.
            path = context.getCacheDir() + "/thumbnail_" + imageName +".jpg";
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return path;
    }

    /**
     * 파일 확장자 반환
     * @param fileName 파일명
     * @return 파일명의 확장자
     */
    private static String getFileExtension(String fileName) {
        // Returns everything after the last dot. For "a.tar.gz" that is "gz". With no dot,
        // lastIndexOf gives -1, so the whole name comes back.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    /**
     * 다운로드될 파일명 설정
     * @param serverPath 다운로드할 주소
     * @param mContentDisposition 다운로드할 주소의 head 의 content disposition
     * @param mimeType MIME 타입
     * @return 다운로드될 파일명
     */
    public static String getFileNameFromUrl(String serverPath,String mContentDisposition, String mimeType){
        String guessFileName = "";
        try{
            // The extension is taken from the guessed name before URL decoding. The one from
            // Content-Disposition then replaces it.
            guessFileName = URLUtil.guessFileName(serverPath, mContentDisposition, mimeType);
            String guessExt = getFileExtension(guessFileName);
            guessFileName = URLDecoder.decode(guessFileName, "UTF-8");

            // A null header or a header without "filename=" throws here. The exception is
            // reported, and the name guessed so far is still returned.
            String[] contentDispositions = mContentDisposition.split("filename=");

            String guessExtFromContentDisposition = contentDispositions[1].replace("filename=","").replace("\"","").trim();
            String contentDispositionExt = getFileExtension(guessExtFromContentDisposition);
            // replace swaps every occurrence of "."+guessExt, not only the last one. Example:
            // guess "report.bin" with filename="report.xlsx" gives "report.xlsx".
            guessFileName = guessFileName.replace("."+guessExt,"."+contentDispositionExt);
        }catch(Exception e){
            ErrorUtils.reportException(e);
        }finally{
            // Returning from finally means this method never throws; at worst it returns "".
            return guessFileName;
        }
    }

    public static String getFlowPicturePath(String imageName){
        String path = "";
        try{

            // mkdir creates only one level, so Pictures must exist before Pictures/FLOW.
            File dir = new File(Environment.getExternalStorageDirectory()+"/Pictures");
            if( !dir.exists() ){
                dir.mkdir();
            }
            File subDir = new File(Environment.getExternalStorageDirectory()+"/Pictures/FLOW");
            if( !subDir.exists() ){
                subDir.mkdir();
            }
            path = Environment.getExternalStorageDirectory()+"/Pictures/FLOW/"+imageName+".jpg";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return path;
    }


    /**
     * Negative or unparseable input gives "0". 300 stays "300", and 301 or more gives "300+".
     */
    public static String formatCountMax300(String count) {
        String returnCount = "0";
        try {
            int intCount = Integer.parseInt(count);

            if (0 > intCount) {
            } else if (300 < intCount) {
                returnCount = "300+";
            } else {
                returnCount = Integer.toString(intCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCount;
    }

    public static String formatCountMax999Nullable(String count) {
        String returnCount = "0";
        try {
            // "N" passes through unchanged. Otherwise negative or unparseable input gives "0", and
            // values above 999 become "999" with no plus sign.
            if("N".equals(count)) {
                return count;
            } else {
                int intCount = Integer.parseInt(count);

                if (0 <= intCount) {
                    if (999 < intCount) {
                        returnCount = "999";
                    } else {
                        returnCount = Integer.toString(intCount);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCount;
    }

    /**
     * Same cap as formatCountMax999Nullable without the "N" pass-through. Zero, negatives and
     * unparseable input all give "0".
     */
    public static String formatCountMax999(String count)
    {
        String returnCount = "0";
        try {
            int intCount = Integer.parseInt(count);

            if ( 0 < intCount ) {
                if ( 999 < intCount ) {
                    returnCount = "999";
                } else {
                    returnCount = Integer.toString(intCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCount;
    }

    public static ArrayList<ProjectFileData> toProjectFileList(ArrayList<PhotoFileItem> imageItems) {

        ArrayList<ProjectFileData> projectFileDataList = new ArrayList<>();

        // Builds one ProjectFileData per item in the same order, each with type "2". A null list
        // throws.
        for(int i=0;i<imageItems.size();i++){
            ProjectFileData projectFileData = new ProjectFileData();
            projectFileData.setType("2");
            projectFileData.setAttachSerial(imageItems.get(i).getMimeType());
            projectFileData.setOriginalFileName(imageItems.get(i).getExtension());
            projectFileData.setStoragePath(imageItems.get(i).getName());
            projectFileData.setThumbnailPath(imageItems.get(i).getPath());
            projectFileData.setExpiryYn(imageItems.get(i).getSize());
            projectFileData.setFileSize(imageItems.get(i).getDate());
            projectFileData.setThumbnail(imageItems.get(i).getThumbnail());
            projectFileDataList.add(projectFileData);
        }

        return projectFileDataList;
    }

    /**
     * 해당 파일이 엑셀 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return 엑셀 파일 / true // 엑셀 파일 아님 / false
     */
    private static boolean isExcelFile(String fileName) {
        String fileExtension = getFileExtension(fileName).toLowerCase();
        // contains() is used, so "xls" already covers "xlsx" and also matches names like "xlsm".
        // The Word and presentation checks behave the same way. A name with no dot is tested as a
        // whole, so "mydocs" counts as a Word file.
        return fileExtension.contains("xls") || fileExtension.contains("xlsx");
    }

    /**
     * 해당 파일이 문서 또는 이미지 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return 문서 또는 이미지 파일 true // 그 외 false
     */
    public static boolean isOfficeOrImageFile(String fileName) {
        // Any single match returns true, so the order of these checks does not change the result.
        if(isExcelFile(fileName)) return true;
        if(isPresentationFile(fileName)) return true;
        if(isWordFile(fileName)) return true;
        if(isPdfFile(fileName)) return true;
        if(isHwpFile(fileName)) return true;
        if(isTextFile(fileName)) return true;
        if(isImageFile(fileName)) return true;
        return false;
    }
    /**
     * 해당 파일이 hwp 헌글 문서 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return .hwp 확장자 파일 / true // .hwp 확장자 파일이 아님 / false
     */
    private static boolean isHwpFile(String fileName) {
        String fileExtension = getFileExtension(fileName).toLowerCase();
        return fileExtension.contains("hwp");
    }
    /**
     * 해당 파일이 이미지 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return 이미지 확장자 파일 / true // 이미지 확장자 파일이 아님 / false
     */
    private static boolean isImageFile(String fileName) {
        String fileExtension = getFileExtension(fileName).toLowerCase();
        return fileExtension.contains("png")
                || fileExtension.contains("jpg")
                || fileExtension.contains("tiff")
                || fileExtension.contains("gif")
                || fileExtension.contains("jpeg")
                ;
    }
    /**
     * 해당 파일이 워드 문서 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return .doc, .docx 확장자 파일 / true // .doc, .docx 확장자 파일이 아님 / false
     */
    private static boolean isWordFile(String fileName) {
        String fileExtension = getFileExtension(fileName).toLowerCase();
        return fileExtension.contains("doc") || fileExtension.contains("docx");
    }
    /**
     * 해당 파일이 pdf 문서 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return .pdf 확장자 파일 / true // .pdf 확장자 파일이 아님 / false
     */
    private static boolean isPdfFile(String fileName) {
        String fileExtension = getFileExtension(fileName).toLowerCase();
        return fileExtension.contains("pdf");
    }
    /**
     * 해당 파일이 프레젠테이션 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return .ppt, .pptx 확장자 파일 / true // .ppt, .pptx 확장자 파일이 아님 / false
     */
    private static boolean isPresentationFile(String fileName) {
        String fileExtension = getFileExtension(fileName).toLowerCase();
        return fileExtension.contains("ppt") || fileExtension.contains("pptx");
    }
    /**
     * 해당 파일이 text 문서 파일인지 확장자 확인
     * @param fileName 확장자를 확인하고자하는 파일명
     * @return .txt 확장자 파일 / true // .txt 확장자 파일이 아님 / false
     */
    private static boolean isTextFile(String fileName) {
        String fileExtension = getFileExtension(fileName).toLowerCase();
        return fileExtension.contains("txt");
    }

    public static void openBrowser(Context context, String url) {
        try {
            if (!url.startsWith("http")) url = "https://"+url;
            // Replaces the Unicode hyphen variant with an ASCII "-" before the Uri is parsed.
            url = url.replace("‑","-");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
            PrintLog.printSingleLog("sds","openBrowser // ActivityNotFoundException >> " + e.toString());
            // When no app can open the link, the store page for the Chrome package is opened
            // instead.
            openPlayStore(context,"com.android.chrome");
        }
    }

    public static void openPlayStore(Context context, String packageName){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market: scheme is tried first. The web store URL is used only when no app
            // handles market:, and a failure there is just logged.
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void printMemoryUsage(){
        int sintTotalProcessCnt = Runtime.getRuntime().availableProcessors();
        long slngTotalMemory = Runtime.getRuntime().totalMemory();      // 보유 힙사이즈
        long slngMemoryFree = Runtime.getRuntime().freeMemory();        // 사용되지 않은 메모리 크기 추출
        long slngMaxMemory = Runtime.getRuntime().maxMemory();          // 최대 힙 사이즈


        // The counter is read before it is incremented, so the first logged line shows 0.
        String strInfo =    "intPrintMemoryCount >> "+printMemoryCount++
                +" // printMemory >> "
                +sintTotalProcessCnt+", "
                + "TotalMemory >> "+FormatUtil.formatFileSize(slngTotalMemory)+", "
                + "FreeMemory >> "+FormatUtil.formatFileSize(slngMemoryFree)+", "
                + "MaxMemory >> "+FormatUtil.formatFileSize(slngMaxMemory);

        PrintLog.printSingleLog("memory",
                strInfo);
    }
}
