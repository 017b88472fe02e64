// Stand-in for the device's key store (the "AndroidKeyStore" security provider), which Robolectric
// lacks: its keys live in memory in one of the JDK's own key stores, made by the JDK's AES generator.
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The provider "AndroidKeyStore", as a device has it: KeyStore.getInstance("AndroidKeyStore") and
 * KeyGenerator.getInstance("AES", "AndroidKeyStore"). A key generated with a KeyGenParameterSpec is
 * kept under the spec's alias, and the key store hands it back by that alias. Keys have no
 * password and stay while the provider is installed. StartRunner and the tests call install().
 */
public final class AndroidKeyStore extends Provider {

    public static final String NAME = "AndroidKeyStore";

    private static final KeyStore.ProtectionParameter NO_PASSWORD = new KeyStore.PasswordProtection(new char[0]);

    /** The JDK's key store that holds this provider's keys. */
    private final KeyStore keys;

    public AndroidKeyStore() {
        super(NAME, "1.0", "Stand-in for the device's key store");
        try {
            keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(keys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new AesGenerator(keys);
            }
        });
    }

    /** Installs a new, empty key store under the name "AndroidKeyStore" (replacing an earlier one). */
    public static void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStore());
    }

    /** The key store: the JDK's store's entries; load only opens it, and it is never written out. */
    static final class Store extends KeyStoreSpi {
        private final KeyStore keys;

        Store(KeyStore keys) {
            this.keys = keys;
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The device's key store is not written out");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            try {
                return keys.getKey(alias, new char[0]);
            } catch (GeneralSecurityException e) {
                return null;
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            try {
                keys.setEntry(alias, new KeyStore.SecretKeyEntry((SecretKey) key), NO_PASSWORD);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Only secret keys are kept");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("Only secret keys are kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            try {
                keys.deleteEntry(alias);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            try {
                return keys.getCreationDate(alias);
            } catch (GeneralSecurityException e) {
                return null;
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            try {
                return keys.aliases();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            try {
                return keys.containsAlias(alias);
            } catch (GeneralSecurityException e) {
                return false;
            }
        }

        @Override
        public int engineSize() {
            try {
                return keys.size();
            } catch (GeneralSecurityException e) {
                return 0;
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }
    }

    /** The AES generator: the JDK's, of the spec's size (128 bits unless set), kept under the spec's alias. */
    static final class AesGenerator extends KeyGeneratorSpi {
        private final KeyStore keys;
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        AesGenerator(KeyStore keys) {
            this.keys = keys;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed");
            }
            this.spec = (KeyGenParameterSpec) params;
            this.random = random;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) throw new IllegalStateException("Not initialized");
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                int size = spec.getKeySize() > 0 ? spec.getKeySize() : 128;
                if (random != null) aes.init(size, random); else aes.init(size);
                SecretKey key = aes.generateKey();
                keys.setEntry(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key), NO_PASSWORD);
                return key;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
