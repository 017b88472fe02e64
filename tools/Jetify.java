// Build step: rewrites AARs built on the old support library (android.support.*) to AndroidX
// with the jetifier processor, in place, so they link against the AndroidX classes and resources.
// usage: java -cp <jetifier-processor class path> tools/Jetify.java <dir of .aar files>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        File out = new File(dir, "jetified");
        out.mkdirs();
        Set<FileMapping> mappings = new HashSet<>();
        // AndroidX and Play services AARs keep android.support.v4 AIDL names of their own: skip them
        for (File aar : dir.listFiles((d, n) -> n.endsWith(".aar") && !n.startsWith("androidx.")
                && !n.startsWith("com.google.android."))) {
            boolean support;
            try (InputStream in = Files.newInputStream(aar.toPath())) {
                support = usesSupport(in);
            }
            if (support) mappings.add(new FileMapping(aar, new File(out, aar.getName())));
        }
        if (mappings.isEmpty()) return;
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        p.transform2(mappings, true, false);
        for (FileMapping m : mappings) {
            System.out.println("jetified " + m.getFrom().getName());
            Files.move(m.getTo().toPath(), m.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** True when a class, XML file or nested jar of the zip names android.support. */
    static boolean usesSupport(InputStream in) throws Exception {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            String n = e.getName();
            if (n.endsWith(".jar")) {
                if (usesSupport(new NonClosing(zip))) return true;
            } else if (n.endsWith(".class") || n.endsWith(".xml")) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                zip.transferTo(b);
                String s = b.toString(StandardCharsets.ISO_8859_1);
                if (s.contains("android/support/") || s.contains("android.support.")) return true;
            }
        }
        return false;
    }

    static class NonClosing extends java.io.FilterInputStream {
        NonClosing(InputStream in) { super(in); }
        @Override public void close() { }
    }
}
