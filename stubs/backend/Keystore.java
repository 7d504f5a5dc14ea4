package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (see Backend): makes its certificate, a self-signed key pair whose
 * names are those of the hosts file, with the JDK's keytool. The same file is the server's key
 * store and the trust store (-Djavax.net.ssl.trustStore) of the JVM that calls it.
 */
public final class Keystore {

    /** Usage: Keystore hosts-file keystore password. The build runs it before the tests. */
    public static void main(String[] args) throws IOException, InterruptedException {
        make(new File(args[0]), new File(args[1]), args[2]);
    }

    /** Does nothing while the keystore is newer than the hosts file. */
    static void make(File hosts, File keystore, String password) throws IOException, InterruptedException {
        if (keystore.lastModified() > hosts.lastModified()) return;
        keystore.delete();
        keystore.getAbsoluteFile().getParentFile().mkdirs();
        StringBuilder san = new StringBuilder("SAN=");
        for (String name : names(hosts)) san.append(san.length() > 4 ? "," : "").append("dns:").append(name);
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", password).inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed for " + keystore);
    }

    /** The names after the address on each line, without comments and localhost. */
    static List<String> names(File hosts) throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < words.length; i++) if (!words[i].equals("localhost")) names.add(words[i]);
        }
        return names;
    }
}
