import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources:
 * 1. target/app-src: links to the files of src/main/java, less those named in excluded-sources.txt;
 * 2. the classes of each AAR (classes.jar and libs/*.jar) into target/classes (test AARs into target/test-classes);
 * 3. each AAR's res, mended for Debian's aapt (v1), and aapt's run: com.brasavel.capsule.R, com.vk.maps.R and
 *    target/resources.ap_, the resources apk that Robolectric reads;
 * 4. the libraries' R classes from each AAR's R.txt with the final values, compiled into target/classes;
 * 5. com/android/tools/test_config.properties for Robolectric.
 * Usage: java tools/PrepareAndroid.java <project dir>
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        syncSources();
        List<Aar> aars = unpackAars();
        boolean changed = runAapt(aars);
        writeLibraryRs(aars, changed);
        writeTestConfig();
    }

    // ---- 1. the source tree that compiles ----
    static void syncSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("app-src");
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(base.resolve("excluded-sources.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        Set<String> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                if (!excluded.remove(rel)) wanted.add(rel);
            }
        }
        for (String missing : excluded) System.out.println("excluded-sources.txt names a file that is not there: " + missing);
        Files.createDirectories(out);
        try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.filter(Files::isSymbolicLink).collect(Collectors.toList())) {
                String rel = out.relativize(p).toString().replace(File.separatorChar, '/');
                if (!wanted.remove(rel)) Files.delete(p);
            }
        }
        for (String rel : wanted) {
            Path link = out.resolve(rel);
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, src.resolve(rel));
        }
    }

    // ---- 2. the AARs ----
    static class Aar {
        String name, pkg;
        Path res, rTxt;
    }

    static List<Aar> unpackAars() throws IOException {
        List<Aar> result = new ArrayList<>();
        Path dir = target.resolve("aars");
        if (!Files.isDirectory(dir)) return result;
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aarFile : files) {
            String name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
            boolean test = name.startsWith("androidx.test.");
            Path work = target.resolve("aar-res").resolve(name);
            Path stamp = work.resolve(".unpacked");
            Aar aar = new Aar();
            aar.name = name;
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aarFile)) < 0) {
                if (Files.exists(work)) deleteTree(work);
                Path classes = target.resolve(test ? "test-classes" : "classes");
                try (ZipFile zip = new ZipFile(aarFile.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unjar(zip.getInputStream(e), classes);
                        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                            Path to = work.resolve(n);
                            Files.createDirectories(to.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                mendRes(work.resolve("res"));
                Files.createDirectories(work);
                Files.writeString(stamp, "");
            }
            Path manifest = work.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) aar.pkg = m.group(1);
            }
            if (Files.isDirectory(work.resolve("res")) && !test) aar.res = work.resolve("res");
            if (Files.exists(work.resolve("R.txt")) && !test) aar.rTxt = work.resolve("R.txt");
            result.add(aar);
        }
        return result;
    }

    static void unjar(InputStream in, Path to) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path p = to.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** What aapt v1 rejects in resources made for aapt2, mended in the copy. */
    static void mendRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.collect(Collectors.toList());
        }
        for (Path d : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(d);
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path p : xmls) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String s = Files.readString(p), o = s;
            if (p.getParent().getFileName().toString().startsWith("values")) {
                s = macro.matcher(s).replaceAll("");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                for (String a : MISSING_ANDROID_ATTRS) {
                    s = s.replace("<attr name=\"android:" + a + "\"/>", "<attr name=\"android_" + a + "\"/>");
                    s = s.replace("<attr name=\"android:" + a + "\" />", "<attr name=\"android_" + a + "\"/>");
                }
            } else {
                for (String a : MISSING_ANDROID_ATTRS) s = s.replace("android:" + a + "=", "app:android_" + a + "=");
                if (!s.equals(o) && !s.contains("xmlns:app=")) s = s.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
            }
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            if (!s.equals(o)) Files.writeString(p, s);
        }
        // attributes of newer platforms than Debian's framework-res, kept as local ones under the same R.styleable name
        Path values = res.resolve("values");
        Files.createDirectories(values);
        StringBuilder local = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String all = "";
        for (Path p : xmls) if (Files.exists(p) && p.getParent().equals(values)) all += Files.readString(p);
        for (String a : MISSING_ANDROID_ATTRS)
            if (all.contains("\"android_" + a + "\"")) local.append("  <attr name=\"android_").append(a).append("\" format=\"reference|float|dimension|color|integer|boolean|string\"/>\n");
        // ids that are named (@id/x) before a layout declares them
        Set<String> ids = new TreeSet<>();
        for (Path p : xmls) {
            if (!Files.exists(p)) continue;
            Matcher m = Pattern.compile("\"@id/([A-Za-z0-9_.]+)\"").matcher(Files.readString(p));
            while (m.find()) ids.add(m.group(1));
        }
        Matcher defined = Pattern.compile("<item (?:type=\"id\" name=\"([^\"]+)\"|name=\"([^\"]+)\" type=\"id\")").matcher(all);
        while (defined.find()) ids.remove(defined.group(1) != null ? defined.group(1) : defined.group(2));
        for (String id : ids) local.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(values.resolve("zz_local_attrs.xml"), local.append("</resources>\n").toString());
    }

    static final String[] MISSING_ANDROID_ATTRS = {"lStar"};

    static void deleteTree(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    // ---- 3. aapt ----
    static boolean runAapt(List<Aar> aars) throws Exception {
        Path apk = target.resolve("resources.ap_"), rDir = target.resolve("generated-sources/r"), symbols = target.resolve("r-symbols");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        long newest = Math.max(newest(manifest), Math.max(newest(res), newest(assets)));
        for (Aar a : aars) {
            if (a.res != null) newest = Math.max(newest, newest(a.res));
            if (a.rTxt != null) newest = Math.max(newest, newest(a.rTxt));
        }
        if (Files.exists(apk) && Files.exists(symbols.resolve("R.txt")) && Files.getLastModifiedTime(apk).toMillis() >= newest) return false;
        if (Files.exists(rDir)) deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rDir.toString(), "-F", apk.toString(),
                "--output-text-symbols", symbols.toString(), "--extra-packages", "com.vk.maps"));
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (Aar a : aars) if (a.res != null) cmd.addAll(List.of("-S", a.res.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            Files.deleteIfExists(apk);
            throw new IllegalStateException("aapt failed");
        }
        return true;
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(q -> q.toFile().lastModified()).max().orElse(0);
        }
    }

    // ---- 4. the libraries' R classes ----
    static void writeLibraryRs(List<Aar> aars, boolean changed) throws IOException {
        Path out = target.resolve("library-r"), stamp = target.resolve("classes/.library-r");
        if (!changed && Files.exists(stamp)) return;
        Map<String, String> finalValues = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("r-symbols/R.txt"))) {
            String[] f = line.split(" ", 4);
            finalValues.put(f[1] + " " + f[2], f[3]);
        }
        if (Files.exists(out)) deleteTree(out);
        List<File> sources = new ArrayList<>();
        Set<String> done = new HashSet<>(List.of("com.brasavel.capsule", "com.vk.maps"));
        for (Aar a : aars) {
            if (a.rTxt == null || a.pkg == null || !done.add(a.pkg)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(a.rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String value = finalValues.get(f[1] + " " + f[2]);
                if (value == null) value = f[0].equals("int[]") ? "{ }" : "0";
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ")
                        .append(f[0].equals("int[]") ? "new int[] " : "").append(value).append(";\n");
            }
            if (types.isEmpty()) continue;
            StringBuilder src = new StringBuilder("package " + a.pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path file = out.resolve(a.pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src);
            sources.add(file.toFile());
        }
        if (sources.isEmpty()) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            Path classes = target.resolve("classes");
            Files.createDirectories(classes);
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "--release", "17"), null,
                    fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("the libraries' R classes did not compile");
        }
        Files.writeString(stamp, "");
    }

    // ---- 5. Robolectric's configuration ----
    static void writeTestConfig() throws IOException {
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.brasavel.capsule\n");
    }
}
