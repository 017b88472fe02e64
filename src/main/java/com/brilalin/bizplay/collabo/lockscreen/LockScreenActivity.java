/*
 * Gates entry behind a four-digit PIN with optional fingerprint unlock, and finishes with
 * RESULT_OK on success or RESULT_CANCELED from the cancel key. Keypad clicks go through
 * appendDigit and deleteDigit, which keep passwordInput and the four dots in step; the fourth
 * digit triggers a delayed check against the PIN stored in BizPref. When fingerprint unlock is
 * enabled and not locked out, setupFingerprint generates a key that needs user authentication,
 * initializes a cipher with it and starts FingerprintHandler, whose callbacks drive the same
 * screen. Wrong PINs and rejected fingerprints share one persisted failure counter that ends in a
 * forced logout on the tenth failure.
 */
package com.brilalin.bizplay.collabo.lockscreen;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class LockScreenActivity extends BaseActivity {


    /**
     * Filled by createKey and read again by initCipher, so createKey must run before initCipher.
     */
    private KeyStore keyStore ;
    /**
     * AES/CBC/PKCS7 cipher bound to the fingerprint key; it is wrapped into cryptoObject and later
     * tested after authentication.
     */
    private Cipher cipher ;
    private KeyguardManager keyguardManager ;
    private FingerprintManager fingerprintManager ;
    private FingerprintManager.CryptoObject cryptoObject ;
    private KeyGenerator keyGenerator;
    /**
     * Kept so onDestroy and a successful match can cancel the running fingerprint request.
     */
    private FingerprintHandler fingerprintHandler;

    /**
     * Digits typed so far, at most four; onCreate sets it to an empty string, and appendDigit and
     * deleteDigit do nothing while it is null.
     */
    private String passwordInput ;
    /**
     * True only until the first fingerprint callback of any kind; onAuthenticationError switches
     * the screen to the lockout message only while it is still true.
     */
    private boolean awaitingFingerprint;

    private Toast exitToast;
    /**
     * Time in milliseconds of the last back press that showed exitToast; 0 makes the first press
     * always show the toast.
     */
    private long lastBackPressTime = 0;

    @BindView ( R.id.rl_fingerprint )
    RelativeLayout rlFingerprint ;

    @BindView( R.id.tv_password_description_1 )
    TextView tvPasswordDescription1 ;

    @BindView( R.id.tv_password_description_2 )
    TextView tvPasswordDescription2 ;

    @BindView( R.id.password_view_1 )
    View passwordView1 ;

    @BindView( R.id.password_view_2 )
    View passwordView2 ;

    @BindView( R.id.password_view_3 )
    View passwordView3 ;

    @BindView( R.id.password_view_4 )
    View passwordView4 ;

    @BindView ( R.id.rl_fingerprint_correct )
    RelativeLayout rlFingerprintCorrect ;

    @BindView( R.id.rl_fingerprint_incorrect )
    RelativeLayout rlFingerprintIncorrect ;

    @BindView( R.id.tv_pad_cancel )
    TextView tvPadCancel ;

    @BindView( R.id.rl_pad_delete )
    RelativeLayout tvPadDelete ;

    @BindView( R.id.tv_pad_0 )
    TextView tvPad0 ;

    @BindView( R.id.tv_pad_1 )
    TextView tvPad1 ;

    @BindView( R.id.tv_pad_2 )
    TextView tvPad2 ;

    @BindView( R.id.tv_pad_3 )
    TextView tvPad3 ;

    @BindView( R.id.tv_pad_4 )
    TextView tvPad4 ;

    @BindView( R.id.tv_pad_5 )
    TextView tvPad5 ;

    @BindView( R.id.tv_pad_6 )
    TextView tvPad6 ;

    @BindView( R.id.tv_pad_7 )
    TextView tvPad7 ;

    @BindView( R.id.tv_pad_8 )
    TextView tvPad8 ;

    @BindView( R.id.tv_pad_9 )
    TextView tvPad9 ;

    /**
     * 비밀번호 불일치시
     * 로그아웃 팝업과 카운트 보여주기
     */
    private void handleIncorrectAttempts()
    {

        // The counter persists in BizPref, so failures add up across launches until a correct PIN
        // or fingerprint resets it to 0.
        int iIncorrectCount = BizPref.Config.getIncorrectCount(this);
        iIncorrectCount = iIncorrectCount + 1 ;

        // Example: a stored count of 4 becomes 5 here and shows a warning dialog; counts 1 to 4
        // are only saved.
        if ( iIncorrectCount == 5  )
        {
            new MaterialDialog.Builder( this )
                    .title ( R.string.menu_notification )
                    .content ( R.string.text_incorrect_description )
                    .positiveText (  R.string.text_confirm )
                    .positiveColor ( Color.parseColor( "#FF5F5AB9" ) )
                    .show ();
        }
        else if ( iIncorrectCount > 5 && iIncorrectCount < 10 )
        {
            // For counts 6 to 9 the remaining tries are appended to the current text, e.g. count 7
            // appends the message with 3; callers set the prompt text first so the count follows
            // it.
            tvPasswordDescription2.setText ( tvPasswordDescription2.getText() + getString(R.string.text_incorrect_count, 10 - iIncorrectCount ) );
        }
        else if ( iIncorrectCount == 10 )
        {
            // At exactly 10 a non-cancelable dialog offers only confirm, which resets the counter
            // and logs out; counts above 10 show nothing and are only stored.
            new MaterialDialog.Builder( this )
                    .title ( R.string.menu_notification )
                    .content ( R.string.text_incorrect_logout_description )
                    .cancelable ( false )
                    .positiveText (  R.string.text_confirm )
                    .positiveColor ( Color.parseColor( "#FF5F5AB9" ) )
                    .onPositive ( new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            BizPref.Config.setIncorrectCount ( LockScreenActivity.this , 0 );
                            logoutAndRestart ();
                        }
                    })
                    .show ();
        }

        // Saved after the dialogs are built, so the stored value is the incremented one even when
        // the logout dialog is still open.
        BizPref.Config.setIncorrectCount ( this , iIncorrectCount );
    }

    /**
     * 비밀번호 확인
     */
    private void verifyPassword ( int length )
    {
        // Shorter input is never checked; only the call that adds the fourth digit starts
        // verification.
        if ( length == 4 )
        {
            // The 150 ms delay lets the fourth dot draw before the screen is finished or reset.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // check password
                    if( BizPref.Config.getPassword(LockScreenActivity.this).equals ( passwordInput ) )
                    {
                        // A correct PIN also clears the fingerprint lockout flag, so the next
                        // launch offers fingerprint again.
                        BizPref.Config.setFingerprintErrorYn(LockScreenActivity.this,  "N");

                        // 비밀번호 일치시 카운트 초기화
                        BizPref.Config.setIncorrectCount ( LockScreenActivity.this , 0 );

                        // 화면 이동 처리
                        setResult ( RESULT_OK );
                        finish ();

                    }
                    else
                    {
                        // Cleared at once so digits pressed during the 350 ms shake are counted
                        // toward a new attempt.
                        passwordInput = "";

                        tvPasswordDescription2.setText ( R.string.text_wrong_password_description );
                        tvPasswordDescription2.startAnimation( AnimationUtils.loadAnimation( LockScreenActivity.this, R.anim.shake_anim ) );

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // After the shake, dots and prompt text go back to the state that
                                // matches the fingerprint settings.
                                updatePasswordDots( 0 );

                                if ( BizPref.Config.getFingerprintYn(LockScreenActivity.this).equals("Y") )
                                {
                                    if ( BizPref.Config.getFingerprintErrorYn(LockScreenActivity.this).equals("Y") )
                                    {
                                        showFingerprintOverIncorrect();
                                    }
                                    else
                                        showFingerprintPrompt();
                                }
                                else
                                {
                                    tvPasswordDescription2.setText ( R.string.text_password_input_description );
                                }

                                // Called last so its remaining-tries text is appended to the
                                // prompt that was just restored.
                                handleIncorrectAttempts();

                            }
                        }, 350);
                    }
                }
            }, 150);
        }
    }

    /**
     * 비밀번호 보이도록 처리
     */
    private void appendDigit( String digit )
    {
        // Example: with "12" stored, pressing 7 gives "127", fills three dots, and verifyPassword
        // ignores it; pressing 4 next gives "1274" and starts the check.
        int length = 0 ;
        if ( passwordInput != null )
        {
            length = passwordInput.length();
            // A fifth press is ignored, which keeps the PIN at four digits while a check is
            // pending.
            if ( length < 4 )
            {
                passwordInput = passwordInput.concat( digit );
                updatePasswordDots( passwordInput.length() );

                verifyPassword( passwordInput.length() );
            }
        }
    }

    /**
     * 로그아웃 시키고 all Activity 날리고 LoginByAll 로 이동
     */
    private void logoutAndRestart()
    {
        try
        {
            // The push-removal request is sent only when a token exists; any exception while
            // building or sending it is printed and logout continues.
            if( !TextUtils.isEmpty( BizPref.Config.getFcmToken( this ) ) )
            {
                // User id, register time and token are read from BizPref here, before clearConfig
                // runs further down.
                TX_COLABO2_FCM_PUSH_D001_REQ req = new TX_COLABO2_FCM_PUSH_D001_REQ(this, "COLABO2_FCM_PUSH_D001");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
                req.setPushId(BizPref.Config.getFcmToken(this));
                new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object data) {
                        super.msgTrRecv(trcode, data);
                    }
                }).requestTran("COLABO2_FCM_PUSH_D001", req.getSendMessage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Local message files in the app's files directory are deleted so the next account does
        // not inherit them.
        String strFailMessageFilePath = String.valueOf(getFilesDir()) + File.separator + "failMessage.dat";
        File failMessageFile = new File(strFailMessageFilePath);
        if( failMessageFile.exists() )
        {
            failMessageFile.delete();
        }

        String strSendingMessageFilePath = String.valueOf(getFilesDir()) + java.io.File.separator + "sendingMessage.dat";
        File sendingMessageFile = new File(strSendingMessageFilePath);
        if (sendingMessageFile.exists())
        {
            sendingMessageFile.delete();
        }

        requestLogout();

        // The logged-in flag is set false before the login screen starts.
        BizPref.Config.setLogined ( this , false );
        BizPref.Config.clearConfig(this);

        Intent intent = new Intent(this, LoginByAll.class);
        intent.putExtra("ISLEAVE", false);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so back cannot
        // return behind the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 비밀번호 삭제
     */
    private void deleteDigit()
    {
        // Example: "123" becomes "12" and the dots drop to two; an empty input is left unchanged.
        int length = 0 ;
        if ( passwordInput != null )
        {
            length = passwordInput.length();
            if ( length > 0 )
            {
                passwordInput = passwordInput.substring( 0 , length - 1 );
                updatePasswordDots( length - 1 );
            }
        }
    }

    /**
     * 로그아웃
     */
    private void requestLogout() {

        try
        {
            // The logout request is sent through ComTran with the extra flag false; any exception
            // is printed and does not stop logoutAndRestart.
            TX_COLABO2_LOGOUT_R001_REQ req = new TX_COLABO2_LOGOUT_R001_REQ(this, "COLABO2_LOGOUT_R001");
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String svcID, Object data) {
                    super.msgTrRecv(svcID, data);
                }
            }).requestTranWithFlag("COLABO2_LOGOUT_R001", req.getSendMessage(), false);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * 지문 보안 처리
     */
    private void setupFingerprint()
    {
        // Without the fingerprint permission the screen stays in PIN-only mode set by onCreate.
        if ( ContextCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") == PackageManager.PERMISSION_GRANTED )
        {
            // 설정했을때만 지문 보여줌
            if ( BizPref.Config.getFingerprintYn(this).equals ("Y") )
            {
                // When the lockout flag is set, only the lockout message is shown and no
                // fingerprint request is started.
                if ( BizPref.Config.getFingerprintErrorYn(this).equals("Y")) // 지문 인식 잠금 상태일 때
                {
                    showFingerprintOverIncorrect();
                }
                else
                {
                    keyguardManager = getSystemService(KeyguardManager.class);
                    fingerprintManager = getSystemService(FingerprintManager.class);

                    // With no enrolled fingerprints the setting is turned off, so later launches
                    // go straight to PIN-only mode.
                    if ( !this.fingerprintManager.hasEnrolledFingerprints() )
                    {
                        // fingerprint val to value "N"
                        BizPref.Config.setFingerprintYn(LockScreenActivity.this, "N");

                        UIUtils.CollaboToast.makeText( this, "기기에 등록된 지문이 없습니다" , Toast.LENGTH_LONG).show();
                        return;
                    }

                    // throws
                    createKey ();

                    // The prompt and listener start only when the cipher accepted the key; a false
                    // result leaves the PIN-only screen.
                    if ( initCipher () )
                    {
                        // fingerprint show
                        showFingerprintPrompt();
                        // The cipher is wrapped in a CryptoObject so the system unlocks this key
                        // on a match and isAuthorizedCipher can test it.
                        this.cryptoObject = new FingerprintManager.CryptoObject( cipher );
                        this.fingerprintHandler = new FingerprintHandler(this);
                        this.fingerprintHandler.startListening(this.fingerprintManager, this.cryptoObject );
                    }
                }
            }
        }
    }

    /**
     * 지문 보안 shOW
     */
    private void showFingerprintOverIncorrect()
    {
        // Shows the fingerprint area together with the incorrect marker and asks for the PIN
        // instead.
        tvPasswordDescription1.setVisibility( View.GONE );

        // fingerprint show
        rlFingerprint.setVisibility( View.VISIBLE );

        rlFingerprintIncorrect.setVisibility( View.VISIBLE );

        /**
         * 지문 인식 횟수 초과시 비밀번호 입력 유도
         */
        tvPasswordDescription2.setText( R.string.text_fingerprint_over_incorrect_description );
    }

    /**
     * 지문 보안 SHOW
     */
    private void showFingerprintPrompt()
    {
        // Same layout as the lockout view but hides the incorrect marker and asks for a
        // fingerprint or the PIN.
        tvPasswordDescription1.setVisibility( View.GONE );
        // fingerprint show
        rlFingerprint.setVisibility( View.VISIBLE );

        rlFingerprintIncorrect.setVisibility( View.GONE );

        tvPasswordDescription2.setText( R.string.text_fingerprint_password_description );
    }

    /**
     * 비밀번호 dots update
     */
    private void updatePasswordDots( int length )
    {
        // Example: length 2 marks the first two dots as checked and the last two as unchecked; 0
        // clears all and 4 fills all.
        Drawable passwordDrawable = getResources().getDrawable( R.drawable.shape_password_check );
        Drawable unPasswordDrawable = getResources().getDrawable( R.drawable.shape_password_uncheck );

        passwordView1.setBackgroundDrawable( length > 0 ? passwordDrawable : unPasswordDrawable );
        passwordView2.setBackgroundDrawable( length > 1 ? passwordDrawable : unPasswordDrawable );
        passwordView3.setBackgroundDrawable( length > 2 ? passwordDrawable : unPasswordDrawable );
        passwordView4.setBackgroundDrawable( length > 3 ? passwordDrawable : unPasswordDrawable );
    }

    /**
     * 지문 키로 암호화용 Cipher 초기화
     */
    public boolean initCipher() {
        try {
            // The transformation must match the block mode and padding that createKey set on the
            // key, or init fails.
            this.cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try
        {
            // Loading with null opens the Android keystore, which has no file to read.
            this.keyStore.load( null );

            // Looks up the key that createKey generated under the same alias.
            SecretKey key = ( SecretKey ) this.keyStore.getKey ( "fingerpint_key" , null );

            this.cipher.init( Cipher.ENCRYPT_MODE , key );

            return true ;

        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException e) {
            // Keystore and algorithm failures are thrown as RuntimeException instead of falling
            // back.
            throw new RuntimeException("Failed to init Cipher", e);

        } catch (InvalidKeyException e) {
            // InvalidKeyException includes KeyPermanentlyInvalidatedException; it returns false so
            // setupFingerprint skips the fingerprint prompt.
            e.printStackTrace();
            return false ;
        }

    }

    /**
     * Generates a new AES key under the alias initCipher reads; with the AndroidKeyStore provider
     * an existing key under that alias is replaced.
     */
    protected void createKey()
    {

        try
        {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        }
        catch ( Exception e )
        {
            e.printStackTrace ();
        }

        try
        {
            this.keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException(
                    "Failed to get KeyGenerator instance", e);
        }

        try {
            keyStore.load(null);
            // The key allows encrypt and decrypt with CBC and PKCS7 and needs user authentication,
            // so the cipher can be used only after the fingerprint request succeeds.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder("fingerpint_key",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }


    /**
     * Receives the results of one fingerprint request and turns them into the same screen updates
     * and failure counting the PIN path uses.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private class FingerprintHandler extends FingerprintManager.AuthenticationCallback
    {
        private Context context;
        private CancellationSignal cancellationSignal;

        private FingerprintHandler(Context context) {
            this.context = context;
        }

        private void startListening(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {

            // The permission is checked again here, since authenticate requires it.
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // A new signal for each request lets stopListening cancel exactly this one.
            this.cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(cryptoObject, this.cancellationSignal, 0, this, null);
        }

        /**
         * Confirms a match really unlocked the key: encrypting one 16-byte zero block succeeds
         * only on a usable cipher, and any caught exception returns false.
         */
        private boolean isAuthorizedCipher(FingerprintManager.AuthenticationResult result) {
            if (result == null || result.getCryptoObject() == null || result.getCryptoObject().getCipher() == null) {
                return false;
            }
            try {
                result.getCryptoObject().getCipher().doFinal(new byte[16]);
                return true;
            } catch (IllegalBlockSizeException | BadPaddingException | IllegalStateException e) {
                return false;
            }
        }

        /**
         * Setting the signal to null makes repeated calls, from onDestroy after a success, do
         * nothing.
         */
        private void stopListening() {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                this.cancellationSignal = null;
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {

            super.onAuthenticationError(errorCode, errString);

            // Code 5 is ignored; code 7 sets the persisted lockout flag; any other code shows the
            // system's error text.
            switch ( errorCode )
            {
                case 5 :
                    break ;
                case 7 :
                    BizPref.Config.setFingerprintErrorYn(LockScreenActivity.this,  "Y");

                    // Switches to the lockout message only if no earlier callback arrived, then
                    // clears the flag so it happens once.
                    if ( LockScreenActivity.this.awaitingFingerprint ) {
                        LockScreenActivity.this.showFingerprintOverIncorrect();
                        LockScreenActivity.this.awaitingFingerprint = false;
                    }

                    // Cancels the request after code 7, so no further callbacks arrive from it.
                    this.stopListening();
                    break ;
                default:
                    Toast.makeText(LockScreenActivity.this, errString , Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();

            // Clearing the flag keeps a later code 7 error from changing the screen again.
            awaitingFingerprint = false;

            // dots 4 (1 ~ 4)
            updatePasswordDots( 4 );

            rlFingerprintIncorrect.setVisibility( View.VISIBLE );

            // 0.15 초 후에
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            updatePasswordDots( 0 );

                            if ( BizPref.Config.getFingerprintErrorYn(LockScreenActivity.this).equals("Y") )
                            {
                                showFingerprintOverIncorrect();
                            }
                            else
                            {
                                showFingerprintPrompt();
                            }

                            // Fingerprint rejections count toward the same limit of ten as wrong
                            // PINs.
                            handleIncorrectAttempts();

                        }
                    }, 350);
                }
            }, 150);

        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);

            // Any help message counts as the first response, so a later lockout error no longer
            // switches the screen.
            LockScreenActivity.this.awaitingFingerprint = false;

            Toast.makeText(LockScreenActivity.this, helpString , Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);

            // A reported match whose cipher cannot encrypt is treated like a rejected finger and
            // is counted as a failure.
            if ( !isAuthorizedCipher( result ) )
            {
                onAuthenticationFailed();
                return;
            }


            awaitingFingerprint = false;

            // Success clears both the lockout flag and the shared failure counter, like a correct
            // PIN.
            BizPref.Config.setFingerprintErrorYn(LockScreenActivity.this,  "N");

            // 지문 일치시 카운트 초기화
            BizPref.Config.setIncorrectCount ( LockScreenActivity.this , 0 );


            if ( fingerprintHandler != null )
            {
                fingerprintHandler.stopListening ();
            }

            // 화면 이동 처리
            setResult ( RESULT_OK );
            finish ();


        }
    }

    @Override
    public void handleBackPressed()
    {
        // Opened from password settings, back behaves normally and this screen closes.
        if ( getIntent().getBooleanExtra ( "IS_PASSWORDSETTING" , false ) )
        {
            dispatchBackPressed ();
        }
        else
        {

            // Example: a press at 10000 ms shows the toast; a press at 11500 ms is within 12000
            // and closes the app; a press at 13000 ms shows the toast again.
            if ( System.currentTimeMillis() > lastBackPressTime + ( 2000 ) )
            {
                lastBackPressTime = System.currentTimeMillis();
                exitToast = UIUtils.CollaboToast.makeText( this , getString( R.string.toast_finish_app ), Toast.LENGTH_SHORT );
                exitToast.show();
                return;
            }
            // A second press within 2000 ms hides the toast before calling ActivityCompat.finishAffinity.
            if ( System.currentTimeMillis() <= lastBackPressTime + ( 2000 ) )
            {
                // exitToast is always set here, since reaching this branch needs an earlier press
                // that created it.
                exitToast.cancel();
                // finishAffinity closes this screen and every activity below it with the same
                // affinity, instead of revealing what the lock covers.
                ActivityCompat.finishAffinity ( this );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView ( R.layout.lockscreen_activity );

        ButterKnife.bind ( this );

        // Status bar color for this screen.
        getWindow().setStatusBarColor( Color.parseColor ( "#FF484694" ) );

        // Must be non-null before any pad click, since appendDigit and deleteDigit skip a null
        // input.
        passwordInput = "";

        tvPasswordDescription1.setVisibility( View.VISIBLE );
        tvPasswordDescription1.setText( R.string.text_password );

        tvPasswordDescription2.setText( R.string.text_password_input_gtalk_description );

        // The fingerprint area starts hidden; setupFingerprint shows it only when fingerprint
        // unlock is in use.
        rlFingerprint.setVisibility( View.GONE );

        // Set before setupFingerprint so a lockout error from the first request can switch the
        // screen.
        awaitingFingerprint = true;
        setupFingerprint();

        // The cancel key works only when opened from password settings; otherwise it is blank and
        // not clickable, so the lock can't be skipped.
        if ( getIntent().getBooleanExtra ( "IS_PASSWORDSETTING" , false ) )
        {
            tvPadCancel.setClickable( true );
            tvPadCancel.setText( R.string.text_password_cancel );

        }
        else
        {
            tvPadCancel.setClickable( false );
            tvPadCancel.setText( "" );
        }

        getOnBackPressedDispatcher ().addCallback(this, backPressedCallback );
    }

    @Override
    protected void onDestroy()
    {
        // Cancels a pending fingerprint request so it doesn't outlive this screen.
        if ( fingerprintHandler != null )
        {
            fingerprintHandler.stopListening ();
        }
        super.onDestroy();
    }

    @OnClick( {
            R.id.tv_pad_0
            , R.id.tv_pad_1
            , R.id.tv_pad_2
            , R.id.tv_pad_3
            , R.id.tv_pad_4
            , R.id.tv_pad_5
            , R.id.tv_pad_6
            , R.id.tv_pad_7
            , R.id.tv_pad_8
            , R.id.tv_pad_9
            , R.id.tv_pad_cancel
            , R.id.rl_pad_delete
    } )
    public void onViewClick( View view )
    {

            switch ( view.getId() )
        {
            case R.id.tv_pad_0 :
            case R.id.tv_pad_1 :
            case R.id.tv_pad_2 :
            case R.id.tv_pad_3 :
            case R.id.tv_pad_4 :
            case R.id.tv_pad_5 :
            case R.id.tv_pad_6 :
            case R.id.tv_pad_7 :
            case R.id.tv_pad_8 :
            case R.id.tv_pad_9 :

                // Each digit key's label is the digit appended to passwordInput.
                TextView number = ( TextView ) view ;

                appendDigit( number.getText().toString() );

                break ;

            case R.id.rl_pad_delete :
                deleteDigit();
                break;
            case R.id.tv_pad_cancel :
                // Cancel ends without unlocking, so the caller gets RESULT_CANCELED.
                setResult( RESULT_CANCELED );
                finish ();
                break ;
        }
    }
}
