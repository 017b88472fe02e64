/*
 * Static helpers turn raw app strings into display text: yyyyMMdd and yyyyMMddHHmm(ss) digit
 * strings become dates labelled with weekday names from string resources, HHmm becomes an AM/PM
 * label, byte counts become KB/MB text, and phone numbers gain a country prefix. Map coordinates
 * are read from the text form of a LatLng instead of its fields. Several helpers catch parse
 * failures and return an empty string, zero or the input unchanged, while getDayOfWeekName and
 * formatChatDateTime pass ParseException on to the caller. An alphanumeric InputFilter and a
 * phone-number TextWatcher reformat what the user types.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.sws.comm.util.Convert;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class FormatUtil {

    /**
     * 위도 추출
     * @param latLng
     * @return 위도
     */
    public static Double parseLatitude(LatLng latLng) {
        // Reads the latitude from the LatLng text form, e.g. "lat/lng: (37.5,127.0)": brackets,
        // the label and spaces are removed to leave "37.5,127.0", and the part before the comma is
        // parsed. Without brackets the result stays 0.0.
        double latitude = 0.0;

        if (latLng.toString().contains("(") && latLng.toString().contains(")")) {
            String latlng = latLng.toString().replace("(", "").replace(")", "").replace("lat/lng:","").replaceAll(" ", "");
            latitude = Double.parseDouble(latlng.substring(0, latlng.indexOf(",")));
        }

        return latitude;
    }

    /**
     * 경도 추출
     * @param latLng
     * @return 경도
     */
    public static Double parseLongitude(LatLng latLng) {
        double longitude = 0.0;

        if (latLng.toString().contains("(") && latLng.toString().contains(")")) {
            String latlng = latLng.toString().replace("(", "").replace(")", "").replace("lat/lng:","").replaceAll(" ", "");
            // Same clean-up as parseLatitude, but parses the part after the comma, so the same
            // example gives 127.0.
            longitude = Double.parseDouble(latlng.substring(latlng.indexOf(",")+1, latlng.length()));
        }

        return longitude;
    }

    /**
     * 국가 코드를 붙여 전화번호 가공
     * @param phoneNo 전화번호
     * @param countryCode 국가 전화번호 코드
     */
    public static String formatPhoneWithCountryCode(String phoneNo, String countryCode) {
        if (TextUtils.isEmpty(phoneNo)) {
            return "";
        }

        // The number is passed through Convert.PhoneNum.formatPhoneNum before any prefix is added,
        // so an empty country code returns just that formatted form.
        String tempPhoneNo = Convert.PhoneNum.formatPhoneNum(phoneNo);

        if (TextUtils.isEmpty(countryCode)) {
            return tempPhoneNo;
        }

        String tempOnlyPhoneNo = tempPhoneNo;
        // With a country code present, a leading zero is dropped, e.g. a number starting "010"
        // with code "82" becomes "+82 10...".
        if (tempPhoneNo.startsWith("0")) {
            tempOnlyPhoneNo = tempPhoneNo.substring(1, tempPhoneNo.length());
        }

        // Accepts the code with or without a plus sign; both "82" and "+82" end up as "+82".
        countryCode = countryCode.startsWith("+") ? countryCode : "+" + countryCode;

        return String.format("%s %s", countryCode, tempOnlyPhoneNo);
    }

    public static String formatNumberWithComma(String strNumber) {
        try  {
            // Parses as int, so values outside the int range, decimals or any non-digit text fall
            // to the catch and give an empty string; "1234567" becomes "1,234,567", using the
            // default locale's grouping symbol.
            int iFormat = Integer.parseInt(strNumber);
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("#,###");
            return df.format(iFormat);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     *
     * @param _11yyyyMMdd 시작 날짜 (yyyyMMdd)
     * @param _20yyyyMMdd 종료 날짜 (yyyyMMdd)
     * @return (20yyyyMMdd) - (11yyyyMMdd)
     */
    public static long daysBetween(String _11yyyyMMdd, String _20yyyyMMdd) {
        try {
            // Both strings are parsed as local midnight; the millisecond difference is divided by
            // one day and truncated, so two dates ten days apart give 10 and an end before the
            // start gives a negative count. An unparsable string gives 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date _11Date = simpleDateFormat.parse(_11yyyyMMdd);
            Date _22Date = simpleDateFormat.parse(_20yyyyMMdd);
            long _11time = _11Date.getTime();
            long _22time = _22Date.getTime();
            long diffTime = _22time - _11time;
            long diffDays = diffTime / (60 * 60 * 24 * 1000);
            return diffDays;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 파일 사이즈 포맷 변환
     *
     * @param size 파일 사이즈
     */
    public static String formatFileSize(long size) {
        // Zero and negative sizes return "0" at once, which also keeps Math.log10 away from
        // non-positive input.
        if (size <= 0) return "0";
        final String[] units = new String[] { "byte", "KB", "MB", "GB", "TB" };
        // The unit index is the number of whole powers of 1024 in size: 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, index 1, and 1536/1024 formats as "1.5 KB"; 500 gives
        // index 0 and "500 byte".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))  + " " + units[digitGroups];
    }

    public static String formatFileSizeOrZero( String filesize){
        // Null, or text for which Convert.getNumber yields an empty string, shows as "0";
        // otherwise the text itself, not the getNumber result, goes to Long.parseLong.
        if( filesize == null){
            return "0";
        }else if( Convert.getNumber( filesize).equals("")){
            return "0";
        }
        return formatFileSize( Long.parseLong( filesize));
    }

    public static String formatFileSizeOrEmpty( String filesize){
        // Same checks as formatFileSizeOrZero, except that null, text without digits and a zero
        // size all give an empty string instead of "0".
        if( filesize == null){
            return "";
        }else if( Convert.getNumber( filesize).equals("")){
            return "";
        }else if( Long.parseLong( filesize) == 0){
            return "";
        }
        return formatFileSize( Long.parseLong( filesize));
    }

    public static String formatMonthDayWeekday(String yyyyMMdd8){
        // Null, empty or shorter-than-eight input is returned unchanged; otherwise characters 4-5
        // and 6-7 are month and day, printed without leading zeros, so month 03 and day 05 give
        // "3/5 (" plus the weekday text from Convert.ComDate.dayOfWeek and ")".
        if( TextUtils.isEmpty(yyyyMMdd8) || yyyyMMdd8.length()<8)
            return yyyyMMdd8;

        int month = Integer.parseInt( yyyyMMdd8.substring( 4, 6) );
        int day = Integer.parseInt( yyyyMMdd8.substring( 6, 8) );
        String week = Convert.ComDate.dayOfWeek( yyyyMMdd8);

        return String.format( "%d/%d (%s)",  month, day, week);
    }

    public static String formatTime(Context context, String hhmm) {
        return formatAmPmTime(context, hhmm);
    }

    public static String formatMonthDay( String yyyyMMdd8){
        // Same guard and parsing as formatMonthDayWeekday without the weekday, so month 03 and day
        // 05 yield "3/5".
        if( TextUtils.isEmpty(yyyyMMdd8) || yyyyMMdd8.length()<8)
            return yyyyMMdd8;

        int month = Integer.parseInt( yyyyMMdd8.substring( 4, 6) );
        int day = Integer.parseInt( yyyyMMdd8.substring( 6, 8) );

        return String.format( "%d/%d",  month, day);
    }

    public static String formatDateKey(Calendar calendars){
        // Formats in the default time zone and locale, giving the calendar's date as the
        // eight-digit form the other helpers here parse.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMdd");
        return formatter.format( calendars.getTime());
    }
    public static String toInternationalPhone(String phone) {
        // Only a leading zero is replaced with the +82 prefix, e.g. "01012345678" becomes
        // "+821012345678"; anything else, including a number already starting with "+", is
        // returned unchanged.
        if (phone.startsWith("0")) {
            return "+82" + phone.substring(1, phone.length());
        } else {
            return phone;
        }
    }

    public static String formatChatDate(Context context, String strDate){
        // Fills the chat_date_kor_format resource with year, month and day digits as they stand,
        // still zero-padded, and the weekday from Convert.ComDate.getDayOfWeek; strDate needs at
        // least eight characters or substring throws.
        return String.format( context.getString( R.string.chat_date_kor_format),
                strDate.substring( 0, 4),
                strDate.substring( 4, 6),
                strDate.substring( 6, 8),
                Convert.ComDate.getDayOfWeek( strDate));

    }

    public static String formatScheduleDate(Context context, String strDate8){
        // Unlike formatChatDate, month and day lose leading zeros: the regex strips zeros only
        // when something follows them, so "05" becomes "5" while "00" stays "0".
        return String.format( context.getString( R.string.schedule_date_kor_format),
                strDate8.substring( 0, 4),
                strDate8.substring( 4, 6).replaceFirst("^0+(?!$)", ""),
                strDate8.substring( 6, 8).replaceFirst("^0+(?!$)", ""),
                Convert.ComDate.getDayOfWeek( strDate8));

    }

    /**
     * 주어진 yyyyMMdd 형식의 문자열을 받아 해당 날짜의 요일을 포함한 지정된 형식으로 변환합니다.
     * <p>
     * 이 메서드는 주어진 문자열에서 년, 월, 일을 추출하고, 이를 기반으로 해당 날짜의 요일을 구합니다.
     * 반환 형식은 "yyyy.MM.dd 요일 마감" 입니다.
     *
     * @param context 컨텍스트
     * @param dateStr yyyyMMdd 형식의 문자열
     * @return 변환된 문자열
     */
    public static String formatDateWithDayAndEndLabel(Context context, String dateStr) {
        // 날짜 포맷 (yyyyMMdd)
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // The weekday comes from the parsed date, while the printed digits are copied from dateStr
        // itself; any exception, from parsing or from substring on a short string, gives an empty
        // string.
        try {
            // 입력된 문자열을 Date 객체로 변환
            Date date = inputFormat.parse(dateStr);

            // Calendar 객체로 날짜 설정
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // 요일 구하기 (1 = 일요일, 2 = 월요일, ..., 7 = 토요일)
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String dayName;
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    dayName = context.getString(R.string.text_chat_day_sunday);
                    break;
                case Calendar.MONDAY:
                    dayName = context.getString(R.string.text_chat_day_monday);
                    break;
                case Calendar.TUESDAY:
                    dayName = context.getString(R.string.text_chat_day_tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    dayName = context.getString(R.string.text_chat_day_wendesday);
                    break;
                case Calendar.THURSDAY:
                    dayName = context.getString(R.string.text_chat_day_thursday);
                    break;
                case Calendar.FRIDAY:
                    dayName = context.getString(R.string.text_chat_day_friday);
                    break;
                case Calendar.SATURDAY:
                    dayName = context.getString(R.string.text_chat_day_saturday);
                    break;
                default:
                    dayName = "";
                    break;
            }

            // 결과 문자열 생성 (yyyy.MM.dd 요일 마감) 형식
            return dateStr.substring(0, 4) + "." + dateStr.substring(4, 6) + "." + dateStr.substring(6, 8) + " "
                    + dayName + context.getString(R.string.text_task_end_date);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 주어진 yyyyMMdd 형식의 문자열을 받아 해당 날짜의 요일을 포함한 지정된 형식으로 변환합니다.
     * <p>
     * 이 메서드는 주어진 문자열에서 년, 월, 일을 추출하고, 이를 기반으로 해당 날짜의 요일을 구합니다.
     * 반환 형식은 "yyyy.MM.dd 요일" 입니다.
     *
     * @param context 컨텍스트
     * @param dateStr yyyyMMdd 형식의 문자열
     * @return 변환된 문자열
     */
    public static String formatDateWithDay(Context context, String dateStr) {
        // 날짜 포맷 (yyyyMMdd)
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Same parsing and weekday lookup as formatDateWithDayAndEndLabel, without the end label
        // after the weekday.
        try {
            // 입력된 문자열을 Date 객체로 변환
            Date date = inputFormat.parse(dateStr);

            // Calendar 객체로 날짜 설정
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // 요일 구하기 (1 = 일요일, 2 = 월요일, ..., 7 = 토요일)
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String dayName;
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    dayName = context.getString(R.string.text_chat_day_sunday);
                    break;
                case Calendar.MONDAY:
                    dayName = context.getString(R.string.text_chat_day_monday);
                    break;
                case Calendar.TUESDAY:
                    dayName = context.getString(R.string.text_chat_day_tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    dayName = context.getString(R.string.text_chat_day_wendesday);
                    break;
                case Calendar.THURSDAY:
                    dayName = context.getString(R.string.text_chat_day_thursday);
                    break;
                case Calendar.FRIDAY:
                    dayName = context.getString(R.string.text_chat_day_friday);
                    break;
                case Calendar.SATURDAY:
                    dayName = context.getString(R.string.text_chat_day_saturday);
                    break;
                default:
                    dayName = "";
                    break;
            }

            // 결과 문자열 생성 (yyyy.MM.dd 요일) 형식
            return dateStr.substring(0, 4) + "." + dateStr.substring(4, 6) + "." + dateStr.substring(6, 8) + " " + dayName;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 지정된 형식의 날짜 문자열에서 요일 이름을 반환합니다.
     * @param strDate 날짜 문자열
     * @param dateFormat 날짜 형식
     * @throws ParseException
     */
    public static String getDayOfWeekName(Activity mActivity, String strDate, String dateFormat) throws ParseException {
        // Parses with the caller's pattern in the default locale; a mismatch throws ParseException
        // to the caller instead of returning a fallback. Weekday names come from the
        // text_format_day resources, not the text_chat_day ones the other formatters use.
        SimpleDateFormat dateParse = new SimpleDateFormat(dateFormat);
        Date date = dateParse.parse(strDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime( date);
        int dayInt = cal.get(Calendar.DAY_OF_WEEK);
        String day = "";
        // Calendar.DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday.
        switch(dayInt){
            case 1:
                day = mActivity.getString(R.string.text_format_day_sunday);
                break;
            case 2:
                day = mActivity.getString(R.string.text_format_day_monday);
                break;
            case 3:
                day = mActivity.getString(R.string.text_format_day_tuesday);
                break;
            case 4:
                day = mActivity.getString(R.string.text_format_day_wendesday);
                break;
            case 5:
                day = mActivity.getString(R.string.text_format_day_thursday);
                break;
            case 6:
                day = mActivity.getString(R.string.text_format_day_friday);
                break;
            case 7:
                day = mActivity.getString(R.string.text_format_day_saturday);
                break;
            default:
                break;
        }
        return day;
    }

    public static String formatChatDateTime(Context context, String str14Date) throws ParseException{
        // Parses all fourteen digits, so a string that does not fit the pattern throws
        // ParseException, yet the output uses only the date part: year, month and day digits each
        // followed by its label resource, then the weekday.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMddHHmmss", Locale.getDefault());
        Date date = formatter.parse(str14Date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayInt = calendar.get(Calendar.DAY_OF_WEEK);
        String day = "";
        switch(dayInt){
            case 1:
                day = context.getString(R.string.text_chat_day_sunday);
                break;
            case 2:
                day = context.getString(R.string.text_chat_day_monday);
                break;
            case 3:
                day = context.getString(R.string.text_chat_day_tuesday);
                break;
            case 4:
                day = context.getString(R.string.text_chat_day_wendesday);
                break;
            case 5:
                day = context.getString(R.string.text_chat_day_thursday);
                break;
            case 6:
                day = context.getString(R.string.text_chat_day_friday);
                break;
            case 7:
                day = context.getString(R.string.text_chat_day_saturday);
                break;
            default:
                break;
        }
        return str14Date.substring(0, 4) + context.getString(R.string.text_chat_year) + " " + str14Date.substring(4, 6)
                + context.getString(R.string.text_chat_month) + " " + str14Date.substring(6,8) + context.getString(R.string.text_chat_date) + " " + day;
    }

    public static String formatDateTime(String strYyyyMMddHHmm12){
        try{
            // Null gives "", fewer than eight characters are returned as is, eight to eleven give
            // only the date via formatDotDelimiter with "-", and twelve or more add " | " and the
            // HHmm part from strTime.formatDelimiter. Any exception falls through to return the
            // input unchanged.
            if( strYyyyMMddHHmm12 == null){
                return "";
            }else if( strYyyyMMddHHmm12.length() < 8){
                return strYyyyMMddHHmm12;
            }else {
                String yyyyMMdd = Convert.ComDate.formatDotDelimiter(strYyyyMMddHHmm12.substring(0, 8), "-");
                if( strYyyyMMddHHmm12.length() < 12){
                    return yyyyMMdd;
                }else {
                    String hhmm = Convert.ComDate.strTime.formatDelimiter(strYyyyMMddHHmm12.substring(8, 12));
                    return yyyyMMdd + " | " + hhmm;
                }
            }
        }catch( Exception e){
            e.printStackTrace();
        }
        return strYyyyMMddHHmm12;
    }

    public static String getTodayDate() {
        // Uses the device's default time zone, so the day boundary follows local time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date();
        // 오늘 날짜를 문자열로 반환
        return dateFormat.format(today);
    }

    public static String formatAmPmTime(Context context, String hhmm){

        // Null or empty input gives "", and input with fewer than four digits by Convert.getNumber
        // is returned unchanged; past this point the first two characters are the hour and the
        // next two the minutes.
        if( TextUtils.isEmpty( hhmm) ){
            return "";
        }else if( Convert.getNumber( hhmm).length() < 4){
            return hhmm;
        }

        try{
            // Hour 00 becomes AM 12 and 12 becomes PM 12; hours 13-23 subtract 12, so "1430" gives
            // PM "  2:30" and "2215" gives PM " 10:15". Single-digit hours get two spaces after
            // the label, two-digit ones one. Non-numeric hours end in the empty catch and return
            // "".
            if( Integer.parseInt( hhmm.substring(0,2)) == 0){
                return context.getString(R.string.text_am) + " 12:" + hhmm.substring(2,4);
            }else if( Integer.parseInt( hhmm.substring(0,2)) < 10){
                return context.getString(R.string.text_am) + "  " + Integer.parseInt( hhmm.substring(0,2)) + ":" + hhmm.substring(2, 4);
            }else if( Integer.parseInt( hhmm.substring(0,2)) < 12){
                return context.getString(R.string.text_am) + " " + Integer.parseInt( hhmm.substring(0,2)) + ":" + hhmm.substring(2,4);
            }else if( Integer.parseInt( hhmm.substring(0,2)) == 12){
                return context.getString(R.string.text_pm) + " 12:" + hhmm.substring(2,4);
            }else if( Integer.parseInt( hhmm.substring(0,2)) < 22){
                return context.getString(R.string.text_pm) + "  " + (Integer.parseInt( hhmm.substring(0,2)) - 12 ) + ":" + hhmm.substring(2,4);
            }else {
                return context.getString(R.string.text_pm) + " " + (Integer.parseInt( hhmm.substring(0,2)) - 12) + ":" + hhmm.substring(2,4);
            }
        }catch( Exception e){

        }
        return "";
    }

    public static int daysFromToday(String targetDateStr) {
        int daysCount = 0;

        try{
            // Needs exactly eight characters; null, any other length or non-numeric parts give -1.
            if( targetDateStr == null || targetDateStr.length() != 8){
                return -1;
            }
            // 현재 날짜를 Date 객체로 가져오기
            Date today = new Date();
            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.setTime(today);

            // targetDateStr을 Calendar 객체로 변환하기
            int year = Integer.parseInt(targetDateStr.substring(0, 4));
            int month = Integer.parseInt(targetDateStr.substring(4, 6)) - 1; // 월은 0부터 시작하므로 1을 빼줌
            int day = Integer.parseInt(targetDateStr.substring(6, 8));

            // getInstance carries the current time of day and set changes only year, month and
            // day, so both calendars hold roughly the same clock time. The loop below counts
            // one-day steps from the target until it passes the current moment, so a target later
            // than now gives 0 and each day further back adds one.
            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.set(year, month, day);

            // 날짜 간의 일 수 차이 계산
            while (!targetCalendar.after(todayCalendar)) {
                daysCount++;
                targetCalendar.add(Calendar.DATE, 1); // 하루씩 증가
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return daysCount;
    }

    /**
     * 이메일 체크
     *
     * @param email
     */
    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        String regex = "[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+";
        return Pattern.compile(regex).matcher(email).matches();
    }

    public static boolean isValidMobileNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // Accepts digits only, no separators: a prefix 010, 011, 016, 017, 018 or 019 followed by
        // 4 to 8 digits, e.g. "01012345678".
        String regex = "^(01[016789])(\\d{4,8})$";
        return Pattern.compile(regex).matcher(phoneNumber).matches();
    }

    /**
     * 영문, 한글, 숫자 아닌 것 (true)
     * @param strID
     */
    public static boolean hasSpecialCharacter(String strID) {
        // True when at least one character is outside Hangul syllables, ASCII letters and digits,
        // e.g. "abc_1" or "a b"; an empty string gives false because the pattern needs one
        // character.
        String regex = ".*[^가-힣a-zA-Z0-9].*";
        return Pattern.compile(regex).matcher(strID).matches();
    }

    public static Long parseLongOrZero(String str){
        Long result = 0L;
        try{
            // Null or non-numeric text leaves the 0L default in place.
            result = Long.parseLong(str);
        }catch (Exception e){ e.printStackTrace();}
        return result;
    }

    public static String toGeoUri(LatLng latLng) {
        // Same LatLng text clean-up as parseLatitude, giving e.g. "geo:37.5,127.0"; without
        // brackets the result is an empty string.
        String geoUri = "";
        if (latLng.toString().contains("(") && latLng.toString().contains(")")) {
            String latlng = latLng.toString().replace("(", "").replace(")", "").replace("lat/lng:","").replaceAll(" ", "");
            geoUri = "geo:" + latlng;
        }
        return geoUri;
    }

    public static InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted chunk is checked: if any character is not an ASCII letter or
            // digit the insertion is replaced by "", while null keeps it. A deletion passes an
            // empty source, which fails the pattern and returns "", leaving the deletion in
            // effect.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");

            if(!pattern.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Rewrites an EditText's content as a formatted phone number after every edit and enables an
     * optional button once the text is long enough. It reads and writes the EditText given to the
     * constructor rather than the Editable it receives, so it has to be added to that same field.
     */
    public static class PhoneNumTextWatcher implements TextWatcher {

        public EditText editText;
        private Button button;
        /**
         * Guards against re-entry: setText inside afterTextChanged fires this callback again, and
         * the flag makes that nested call do nothing.
         */
        private boolean isUpdating;

        public PhoneNumTextWatcher(EditText editText){
            this.editText = editText;
        }
        public void setButton(Button button){
            this.button = button;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            if( isUpdating == false){
                isUpdating = true;
                if( editText != null){
                    // Keeps what Convert.getNumber returns, reformats it with
                    // Convert.PhoneNum.formatPhoneNum and moves the cursor to the end, so an edit
                    // in the middle of the number leaves the cursor after the last character.
                    editText.setText( Convert.PhoneNum.formatPhoneNum ( Convert.getNumber( editText.getText().toString()) ));
                    editText.setSelection( editText.length() );
                }
                if( button != null){
                    // The button is enabled only when the trimmed text is longer than 11
                    // characters.
                    button.setEnabled( (editText.getText().toString().trim().length() > 11) ? true : false);
                }
                isUpdating = false;
            }
        }
    }
}
