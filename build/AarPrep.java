/*
 * Prepares an Android app's build inputs before compilation. It links the app's Java sources minus
 * an exclusion list, unpacks each AAR's jars into the class output folders and its res files into
 * per-library folders, then rewrites those resources so aapt 1 and the -I framework accept them.
 * It then merges the test manifest into the main one, runs aapt package over app and library
 * resources, and produces R.java either by patching aapt's own output (patchR) or by rebuilding it
 * from R.txt (writeRFromTxt), plus BuildConfig and Robolectric's config file. The static maps
 * libSymbols, fwAttrs and droppedStyleableAttrs are filled while unpacking and sanitising and read
 * by the R writers. That is why sanitizeAll must run after every unpackAar and before R
 * generation.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Run by exec-maven-plugin in generate-sources (java single-file launch, no compile step).
 * args: basedir targetDir appPackage [androidAllJar]; the android-all jar gives the ids of framework attrs
 * newer than the -I framework, and a run that drops such an attr from a styleable needs it
 *  - target/aar/main/*.aar : classes.jar (+ libs/*.jar) unpacked into target/classes
 *  - target/aar/test/*.aar : same into target/test-classes
 *  - every AAR's res/ copied to target/aar-res/NAME/res (sanitised for the API-29 framework)
 *  - aapt package -> target/generated-sources/aapt (R.java for app + each library package)
 *                 -> target/resources.ap_
 *  - target/test-classes/com/android/tools/test_config.properties for Robolectric
 *  - target/app-src: links to src/main/java's files less those named in build/excluded.txt
 */
public class AarPrep {
  /**
   * Highest -vN resource qualifier copied out of an AAR, and it can be overridden with
   * -Daar.maxApi. With the default 29, a values-v30 folder is skipped and values-v28 is kept.
   */
  static final int MAX_API = Integer.getInteger("aar.maxApi", 29);

  /**
   * Needs at least three arguments, and a[3] is read only when present. The steps depend on one
   * another in this order: unpacking fills pkgs and libSymbols, sanitising fills
   * droppedStyleableAttrs, aapt writes R.txt, and only then can R.java be written.
   */
  public static void main(String[] a) throws Exception {
    long t0 = System.currentTimeMillis();
    Path base = Paths.get(a[0]), target = Paths.get(a[1]);
    String appPkg = a[2];
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    linkSources(base, target.resolve("app-src"));
    Path resOut = target.resolve("aar-res");
    // Clearing aar-res keeps res files of an AAR removed since the last run away from aapt. The
    // classes and test-classes folders are not cleared, so unpacked entries only overwrite what is
    // there.
    deleteTree(resOut);
    List<String> resDirs = new ArrayList<>();
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    // Main AARs unpack into classes and test AARs into test-classes, but both kinds add res
    // folders and library packages.
    for (String kind : new String[] {"main", "test"}) {
      Path dir = target.resolve("aar").resolve(kind);
      if (!Files.isDirectory(dir)) continue;
      List<Path> aars;
      try (Stream<Path> s = Files.list(dir)) {
        // Sorting by path fixes the unpack order between runs. Because of REPLACE_EXISTING, a
        // class present in two AARs ends up as the copy from the later one.
        aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
      }
      for (Path aar : aars) {
        // The aar-res subfolder is the file name minus its .aar suffix, e.g. foo-1.0.aar gives
        // aar-res/foo-1.0/res.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path into = kind.equals("main") ? classes : testClasses;
        Path res = resOut.resolve(name).resolve("res");
        String pkg = unpackAar(aar, into, res);
        // A library whose manifest package equals the app's is not added, so its symbols appear
        // only in the app R. A null package means the manifest had no package attribute, and the
        // set drops repeats while keeping first-seen order.
        if (pkg != null && !pkg.equals(appPkg)) pkgs.add(pkg);
        // unpackAar creates the res folder only when it copies a file, so AARs without kept
        // resources get no -S entry.
        if (Files.isDirectory(res)) resDirs.add(res.toString());
      }
    }
    // Runs after all AARs are unpacked because macros are gathered from every library before any
    // file is rewritten.
    sanitizeAll(resOut, a.length > 3 ? a[3] : null);
    // Library res order: aapt gives priority left to right; keep dependents before dependencies
    // roughly by putting material/appcompat first (they override core/other libs' values).
    resDirs.sort(Comparator.comparingInt(AarPrep::priority).thenComparing(Comparator.naturalOrder()));

    // merged manifest: main manifest + <application> children of src/test/AndroidManifest.xml
    Path mainManifest = base.resolve("src/main/AndroidManifest.xml");
    String manifest = Files.readString(mainManifest);
    Path testManifest = base.resolve("src/test/AndroidManifest.xml");
    if (Files.exists(testManifest)) {
      String t = Files.readString(testManifest);
      // DOTALL with a greedy group captures everything between the end of the first <application>
      // tag and the last </application> in the test manifest. Those children are spliced in just
      // before the main manifest's closing tag.
      Matcher m = Pattern.compile("(?s)<application[^>]*>(.*)</application>").matcher(t);
      if (m.find()) manifest = manifest.replace("</application>", m.group(1) + "</application>");
    }
    Path merged = target.resolve("merged-manifest/AndroidManifest.xml");
    Files.createDirectories(merged.getParent());
    Files.writeString(merged, manifest);

    Path gen = target.resolve("generated-sources/aapt");
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(target.resolve("aapt-r"));
    // With -Daar.extraPackages=true, aapt writes R.java for every library package into gen and
    // patchR adjusts them. Otherwise aapt's Java output goes to aapt-r and the R classes in gen
    // are written from R.txt instead.
    boolean extra = Boolean.getBoolean("aar.extraPackages");
    Path apk = target.resolve("resources.ap_");
    // --output-text-symbols makes aapt write target/R.txt, which writeRFromTxt reads. The aapt
    // binary and the framework apk can be changed with -Daapt and -Dframework.
    List<String> cmd = new ArrayList<>(List.of(
        System.getProperty("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors",
        "-M", merged.toString(),
        "-I", System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk"),
        "-J", (extra ? gen : target.resolve("aapt-r")).toString(), "-F", apk.toString(),
        "--output-text-symbols", target.toString()));
    Path appRes = base.resolve("src/main/res");
    // App res is passed before the library dirs, which follow in the priority order sorted above.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    // Library packages are joined with colons, e.g. a.b:c.d.
    if (extra && !pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // The output is read to the end before waitFor, so aapt cannot stall on a full pipe, and
    // stderr is merged into the same stream.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(target.resolve("aapt.log"), out);
    if (rc != 0) {
      // Only the first 20000 characters go to stderr, while aapt.log keeps all of it.
      System.err.println(out.length() > 20000 ? out.substring(0, 20000) : out);
      throw new IllegalStateException("aapt failed rc=" + rc + " (full log in target/aapt.log)");
    }

    // patchR edits the R files aapt wrote into gen, while writeRFromTxt builds them from the R.txt
    // that --output-text-symbols produced.
    if (extra) patchR(gen); else writeRFromTxt(target.resolve("R.txt"), gen, appPkg, pkgs);
    // BuildConfig as Android's build writes it; `mvn -Dapp.debug=true` builds the debug variant
    boolean debug = Boolean.getBoolean("app.debug");
    // The path follows the package, e.g. com.a.b gives gen/com/a/b/BuildConfig.java.
    Path bc = gen.resolve(appPkg.replace('.', '/')).resolve("BuildConfig.java");
    String bcText = "package " + appPkg + ";\n\npublic final class BuildConfig {\n"
        + "  public static final boolean DEBUG = " + debug + ";\n}\n";
    if (!Files.exists(bc) || !Files.readString(bc).equals(bcText)) Files.writeString(bc, bcText);
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // Robolectric gets the app's assets folder when there is one. Otherwise an empty merged-assets
    // folder is created so the configured path exists.
    Path mergedAssets = Files.isDirectory(assets) ? assets : target.resolve("merged-assets");
    Files.createDirectories(mergedAssets);
    Files.writeString(cfg,
        "android_merged_manifest=" + merged.toAbsolutePath() + "\n"
            + "android_merged_assets=" + mergedAssets.toAbsolutePath() + "\n"
            + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
            + "android_custom_package=" + appPkg + "\n");
    System.out.printf("AarPrep: %d res dirs, %d library packages, %.1fs%n",
        resDirs.size(), pkgs.size(), (System.currentTimeMillis() - t0) / 1000.0);
  }

  /** The build's one exclusion list: first-commit files that don't compile yet, one path a line. */
  static void linkSources(Path base, Path out) throws IOException {
    // Entries are paths relative to basedir with forward slashes, so they include the
    // src/main/java prefix, e.g. src/main/java/com/x/Foo.java. Blank lines and lines starting with
    // # are ignored.
    Set<String> excluded = new HashSet<>();
    for (String l : Files.readAllLines(base.resolve("build/excluded.txt"))) {
      if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
    }
    // createSymbolicLink fails if the link already exists, so the output tree is rebuilt from
    // empty on each run. This also means a newly excluded file loses its link.
    deleteTree(out);
    Path src = base.resolve("src/main/java");
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      String rel = base.relativize(f).toString().replace('\\', '/');
      if (excluded.contains(rel)) continue;
      Path to = out.resolve(src.relativize(f));
      Files.createDirectories(to.getParent());
      // Each link points at the absolute source path, so edits to src/main/java show through
      // without rerunning.
      Files.createSymbolicLink(to, f.toAbsolutePath());
    }
  }

  /**
   * Gives the sort key for res dirs: 0 for material, 1 for appcompat and 2 for everything else,
   * with ties ordered by path. Matching is by substring of the folder name, which comes from the
   * AAR file name.
   */
  static int priority(String resDir) {
    if (resDir.contains("com.google.android.material.material-")) return 0;
    if (resDir.contains("androidx.appcompat.appcompat-")) return 1;
    return 2;
  }

  /** Unpacks classes.jar and libs/*.jar into classesDir, res/ into resDir; returns the manifest package. */
  static Map<String, Set<String>> libSymbols = new HashMap<>();

  /**
   * Reads the zip in one pass in entry order. Jar entries stream straight into classesDir, R.txt
   * and the manifest are held in memory, and res files are copied one folder deep. Returns the
   * manifest's package or null, and records in libSymbols the type/name pairs this library's R.txt
   * declares.
   */
  static String unpackAar(Path aar, Path classesDir, Path resDir) throws IOException {
    String pkg = null, rTxt = null;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (ZipInputStream jin = new ZipInputStream(z.getInputStream(e))) {
            ZipEntry je;
            while ((je = jin.getNextEntry()) != null) {
              // Inner jar manifests are skipped so several jars don't overwrite one another's
              // META-INF/MANIFEST.MF.
              if (je.isDirectory() || je.getName().startsWith("META-INF/MANIFEST")) continue;
              Path out = classesDir.resolve(je.getName()).normalize();
              // normalize plus startsWith skips any entry whose name would resolve outside
              // classesDir, such as one starting with ../.
              if (!out.startsWith(classesDir)) continue;
              Files.createDirectories(out.getParent());
              // Copying from the ZipInputStream reads only the current entry, and a later jar
              // overwrites a file with the same name.
              Files.copy(jin, out, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        } else if (n.equals("R.txt")) {
          rTxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
        } else if (n.equals("AndroidManifest.xml")) {
          String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          // The first package="..." in the manifest text is taken by regex, without parsing the
          // XML.
          Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
          if (mm.find()) pkg = mm.group(1);
        } else if (n.startsWith("res/") && !e.isDirectory()) {
          String[] parts = n.split("/");
          if (parts.length != 3) continue;
          if (apiOf(parts[1]) > MAX_API) continue; // e.g. values-v31: needs newer framework attrs
          byte[] data = z.getInputStream(e).readAllBytes();
          Path out = resDir.resolve(parts[1]).resolve(parts[2]);
          Files.createDirectories(out.getParent());
          Files.write(out, data);
        }
      }
    }
    // AARs sharing one package add to the same set. A library without R.txt gets "*", which
    // writeRFromTxt treats as every symbol. Each R.txt line of at least three words, such as "int
    // id foo <value>", adds id/foo.
    if (pkg != null) {
      Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new HashSet<>());
      if (rTxt == null) syms.add("*");
      else for (String l : rTxt.split("\n")) { String[] t = l.trim().split(" "); if (t.length >= 3) syms.add(t[1] + "/" + t[2]); }
    }
    return pkg;
  }

  /**
   * Matches -v followed by digits and then '-' or the end, so values-v21 and values-night-v23 both
   * match.
   */
  static final Pattern API = Pattern.compile("-v(\\d+)(?:-|$)");

  /**
   * Returns 0 when there is no version qualifier, so unversioned folders pass the MAX_API check at
   * its default.
   */
  static int apiOf(String qualifiedDir) {
    Matcher m = API.matcher(qualifiedDir);
    return m.find() ? Integer.parseInt(m.group(1)) : 0;
  }

  // ---------------------------------------------------------------- resource sanitising for aapt 1 + API 29
  /** framework attrs known to the -I framework (aapt dump), and ids of newer ones (from android-all's android.R$attr). */
  static Set<String> fwAttrs = new HashSet<>();
  /**
   * The loader has a null parent, so android.R$attr is resolved from the given jar. It stays null
   * when no jar is passed.
   */
  static ClassLoader androidAll;
  /** styleable name -> framework attr names dropped from it (re-added to R.java afterwards). */
  static Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>();
  /**
   * Collects every unknown framework attr name dropped anywhere, for the summary line only.
   */
  static Set<String> droppedReport = new TreeSet<>();

  static void sanitizeAll(Path resRoot, String androidAllJar) throws Exception {
    String fw = System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk");
    Process p = new ProcessBuilder(System.getProperty("aapt", "aapt"), "dump", "resources", fw).redirectErrorStream(true).start();
    // Each framework attr shows up as a spec line in the dump, and the name after android:attr/
    // goes into fwAttrs.
    Matcher m = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/(\\w+)")
        .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) fwAttrs.add(m.group(1));
    // The exit code is checked only after the output has been read and fwAttrs filled.
    int dumpRc = p.waitFor();
    if (dumpRc != 0) throw new IllegalStateException("aapt dump resources failed rc=" + dumpRc + " for " + fw);
    if (androidAllJar != null) androidAll = new java.net.URLClassLoader(new java.net.URL[] {Paths.get(androidAllJar).toUri().toURL()}, null);
    List<Path> files;
    try (Stream<Path> w = Files.walk(resRoot)) { files = w.filter(Files::isRegularFile).filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // pass 1: macros (aapt2-only <macro>) are collected from every library and inlined
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("(?s)<macro name=\"([^\"]+)\">(.*?)</macro>");
    for (Path f : files) {
      // Macros are read only from files in folders whose name starts with values.
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher mm = macro.matcher(Files.readString(f));
      while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
    }
    for (Path f : files) {
      String s = Files.readString(f), o = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        // Definitions are removed from values files, but their bodies stay in the macros map for
        // the @macro/ substitution below.
        s = macro.matcher(s).replaceAll("");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen whose text ends in % becomes a typed item, e.g. <dimen name="w">50%</dimen>
        // becomes <item name="w" type="dimen">50%</item>.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        s = fixStyleables(s);
        s = dropNewFrameworkItems(s);
      } else {
        s = dropNewFrameworkXmlAttrs(s);
        s = s.replace("\"@id/", "\"@+id/"); // aapt2 creates ids on first reference; aapt 1 wants @+id
      }
      // Up to five rounds let a macro body that refers to another macro expand as well. An unknown
      // name is left as written, and so is any @macro/ still present after five rounds.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher mm = Pattern.compile("@macro/([\\w.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group(0))));
        mm.appendTail(sb);
        s = sb.toString();
      }
      // Only files whose text changed are written back.
      if (!s.equals(o)) Files.writeString(f, s);
    }
    if (!droppedReport.isEmpty()) System.out.println("AarPrep: dropped framework attrs newer than the -I framework: " + droppedReport);
    if (androidAll == null && !droppedStyleableAttrs.isEmpty())
      throw new IllegalStateException("the ids of the framework attrs dropped from " + droppedStyleableAttrs + " come from android-all: pass its jar as the fourth argument");
  }

  /** de-duplicates attrs inside each declare-styleable; drops (and remembers) framework attrs the -I framework lacks. */
  static String fixStyleables(String s) {
    // The lazy group pairs each opening tag with the nearest closing tag, and only a tag written
    // exactly as <declare-styleable name="..."> matches.
    Matcher m = Pattern.compile("(?s)<declare-styleable name=\"([^\"]+)\">(.*?)</declare-styleable>").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String name = m.group(1), body = m.group(2);
      Set<String> seen = new HashSet<>();
      // Matches either a self-closing attr or one with a body up to its first </attr>.
      Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(body);
      StringBuilder nb = new StringBuilder();
      while (a.find()) {
        String an = a.group(1);
        // seen.add returns false on a repeat, so later attrs with the same name are removed; e.g.
        // two <attr name="color"/> leave one.
        boolean drop = !seen.add(an);
        // substring(8) strips the android: prefix. A framework attr missing from fwAttrs is
        // removed, recorded under this styleable for the R writers, and added to the report.
        if (an.startsWith("android:") && !fwAttrs.contains(an.substring(8))) {
          drop = true;
          droppedStyleableAttrs.computeIfAbsent(name, k -> new TreeSet<>()).add(an.substring(8));
          droppedReport.add(an.substring(8));
        }
        // a framework attr re-declared with a format (aapt2 accepts it, aapt 1 calls it a redefinition)
        String keep = an.startsWith("android:") ? "<attr name=\"" + an + "\"/>" : a.group(0);
        a.appendReplacement(nb, drop ? "" : Matcher.quoteReplacement(keep));
      }
      a.appendTail(nb);
      // The styleable is rebuilt with only its name attribute around the filtered attrs.
      m.appendReplacement(sb, Matcher.quoteReplacement("<declare-styleable name=\"" + name + "\">" + nb + "</declare-styleable>"));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Removes <item name="android:X"> elements, with the whitespace before them, when X is not in
   * fwAttrs; e.g. an android:lStar item in a style goes when the dump lacks lStar. Items for known
   * attrs are copied back unchanged.
   */
  static String dropNewFrameworkItems(String s) {
    Matcher m = Pattern.compile("(?s)\\s*<item name=\"android:(\\w+)\"\\s*>.*?</item>").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      boolean drop = !fwAttrs.contains(m.group(1));
      if (drop) droppedReport.add(m.group(1));
      m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group(0)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * In non-values XML, an attribute written android:X="..." is removed with its leading whitespace
   * when X is unknown. xmlns:android does not match because android: there follows xmlns rather
   * than whitespace.
   */
  static String dropNewFrameworkXmlAttrs(String s) {
    Matcher m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      boolean drop = !fwAttrs.contains(m.group(1));
      if (drop) droppedReport.add(m.group(1));
      m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group(0)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** AGP-style: app R with every symbol (final), each library R with only the symbols its own R.txt lists. */
  static void writeRFromTxt(Path rTxt, Path gen, String appPkg, Collection<String> libPkgs) throws Exception {
    deleteTree(gen);
    // type -> name -> value ("0x7f..." or "{ ... }" or index)
    Map<String, Map<String, String>> syms = new TreeMap<>();
    Map<String, String> kinds = new HashMap<>();
    for (String l : Files.readAllLines(rTxt)) {
      // A line gives kind, type, name and value, e.g. "int[] styleable Bar { ... }" has kind
      // int[]. Lines that don't fit the pattern are skipped.
      Matcher m = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$").matcher(l.trim());
      if (!m.find()) continue;
      syms.computeIfAbsent(m.group(2), k -> new TreeMap<>()).put(m.group(3), m.group(4).trim());
      kinds.put(m.group(2) + "/" + m.group(3), m.group(1));
    }
    // re-add dropped framework attrs (android:lStar ...) to styleables, keeping arrays sorted
    Map<String, String> sty = syms.getOrDefault("styleable", new TreeMap<>());
    for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) {
      String arr = sty.get(e.getKey());
      if (arr == null) continue;
      List<Integer> old = new ArrayList<>();
      // Braces are stripped and the rest split on commas, and Integer.decode accepts the 0x form.
      for (String t : arr.replaceAll("[{}]", "").split(",")) if (!t.isBlank()) old.add(Integer.decode(t.trim()));
      List<Integer> nu = new ArrayList<>(old);
      Map<String, Integer> added = new LinkedHashMap<>();
      for (String attr : e.getValue()) {
        // androidAll is set here because sanitizeAll throws when attrs were dropped without a jar.
        int id = androidAll.loadClass("android.R$attr").getField(attr).getInt(null);
        if (!nu.contains(id)) nu.add(id);
        added.put(attr, id);
      }
      // Ids are compared as unsigned 32-bit values, so one with the top bit set sorts after the
      // positive ones.
      nu.sort(Comparator.comparingLong(i -> i & 0xffffffffL));
      for (Map.Entry<String, String> f : new ArrayList<>(sty.entrySet())) {
        // Each plain-number Name_attr field is an index into the old array and is mapped to the
        // same id's position in the new one. E.g. with old {A, C} and B added between them, C's
        // field goes from 1 to 2.
        if (f.getKey().startsWith(e.getKey() + "_") && !f.getValue().startsWith("{")) {
          int idx = Integer.parseInt(f.getValue());
          if (idx < old.size()) f.setValue(String.valueOf(nu.indexOf(old.get(idx))));
        }
      }
      for (Map.Entry<String, Integer> ad : added.entrySet()) {
        // The new index field is named Name_android_attr and set to the id's position in the
        // sorted array.
        sty.put(e.getKey() + "_android_" + ad.getKey(), String.valueOf(nu.indexOf(ad.getValue())));
        kinds.put("styleable/" + e.getKey() + "_android_" + ad.getKey(), "int");
        // Libraries that list the styleable also get its new index field, so their trimmed R keeps
        // it.
        libSymbols.values().forEach(s -> { if (s.contains("styleable/" + e.getKey())) s.add("styleable/" + e.getKey() + "_android_" + ad.getKey()); });
      }
      // The array is rewritten as eight-digit hex, e.g. { 0x0000000a, 0x0000000b }.
      sty.put(e.getKey(), "{ " + nu.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }");
    }
    // The app package comes first, followed by libraries in first-seen order.
    List<String> all = new ArrayList<>(libPkgs);
    all.add(0, appPkg);
    for (String pkg : all) {
      boolean app = pkg.equals(appPkg);
      Set<String> want = app ? null : libSymbols.get(pkg);
      if (want != null && want.contains("*")) want = null; // an AAR without R.txt: give it everything
      if (want != null && want.isEmpty()) continue;       // no resources used: no R class needed
      StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Map<String, String>> t : syms.entrySet()) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> f : t.getValue().entrySet()) {
          if (want != null && !want.contains(t.getKey() + "/" + f.getKey())) continue;
          // kinds tells int[] from int, since both are stored as plain value strings.
          boolean array = "int[]".equals(kinds.get(t.getKey() + "/" + f.getKey()));
          body.append("    public static ").append(app ? "final " : "").append(array ? "int[] " : "int ")
              .append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
        }
        // A type with no wanted fields gets no nested class.
        if (body.length() > 0) sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(body).append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
    }
  }

  /** Re-adds dropped framework attrs (e.g. android:lStar) to every generated R.styleable array, sorted, with fields. */
  static void patchR(Path gen) throws Exception {
    // With nothing dropped, aapt's R files are left as written.
    if (droppedStyleableAttrs.isEmpty()) return;
    List<Path> rs;
    try (Stream<Path> w = Files.walk(gen)) { rs = w.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String s = Files.readString(r);
      for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) {
        String sty = e.getKey();
        // Finds the array only in the exact form "public static final int[] Name = {...};", and an
        // R without it is left unchanged for this styleable.
        Matcher am = Pattern.compile("public static final int\\[\\] " + Pattern.quote(sty) + " = \\{([^}]*)\\};").matcher(s);
        if (!am.find()) continue;
        List<Integer> old = new ArrayList<>();
        for (String t : am.group(1).split(",")) if (!t.isBlank()) old.add(Integer.decode(t.trim()));
        List<Integer> nu = new ArrayList<>(old);
        Map<String, Integer> added = new LinkedHashMap<>();
        for (String attr : e.getValue()) {
          int id = androidAll.loadClass("android.R$attr").getField(attr).getInt(null);
          if (!nu.contains(id)) nu.add(id);
          added.put(attr, id);
        }
        nu.sort(Comparator.comparingLong(i -> i & 0xffffffffL));
        String arr = nu.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
        // The text is split at the array: body ends with the rewritten array and rest follows it.
        // Only index fields in rest are renumbered.
        String body = s.substring(0, am.start()) + "public static final int[] " + sty + " = { " + arr + " };";
        String rest = s.substring(am.end());
        Matcher fm = Pattern.compile("public static final int " + Pattern.quote(sty) + "_(\\w+) = (\\d+);").matcher(rest);
        StringBuilder sb = new StringBuilder();
        while (fm.find()) {
          int idx = Integer.parseInt(fm.group(2));
          String repl = fm.group(0);
          // Old indices past the old array's end are kept as they are; the others map to the same
          // id's new position.
          if (idx < old.size()) repl = "public static final int " + sty + "_" + fm.group(1) + " = " + nu.indexOf(old.get(idx)) + ";";
          fm.appendReplacement(sb, Matcher.quoteReplacement(repl));
        }
        fm.appendTail(sb);
        StringBuilder extra = new StringBuilder();
        for (Map.Entry<String, Integer> ad : added.entrySet())
          extra.append("\n        public static final int ").append(sty).append("_android_").append(ad.getKey())
              .append(" = ").append(nu.indexOf(ad.getValue())).append(";");
        // The reassembled text is what the next styleable searches.
        s = body + extra + sb;
      }
      Files.writeString(r, s);
    }
  }

  /**
   * Walks in reverse path order so children are deleted before their parents, and a missing path
   * does nothing. Files.walk does not follow symlinks, so clearing app-src removes the links and
   * not the sources.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> w = Files.walk(p)) {
      for (Path q : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
