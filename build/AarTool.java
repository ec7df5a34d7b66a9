/*
 * Prepares an Android app's compile and Robolectric test inputs from a list of AAR files. Each
 * archive is unpacked once per change into its own directory under aarDir, and its resources are
 * rewritten for aapt v1. On every run its jars' classes are copied into the class output, and its
 * res directory, manifest package and assets are gathered in the given order. main then runs one
 * aapt package call over the app's res followed by those overlays, compiles the library R classes,
 * and writes the test properties file. Stamp files under aarDir keep the unpacking and the library
 * R compile from repeating when their inputs are unchanged.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin with the JDK's source launcher (java AarTool.java ...).
 * 1. unpacks each AAR (in Maven's resolution order) to <aarDir>/<name>/
 * 2. extracts each AAR's classes.jar and libs/*.jar into the class output directory
 * 3. runs aapt v1 over the app's res plus every AAR's res (overlays, --extra-packages) -> R.java + resource apk
 * 4. writes com/android/tools/test_config.properties for Robolectric's binary resources mode
 * Options: key=value pairs, see main().
 */
public class AarTool {
  /**
   * Each argument must hold an '=', or substring throws. Keys read with plain get (aarDir,
   * classesOut, rOut, apk, manifest, res, assets, testConfig, framework, self) must be present,
   * since a null reaching Paths.get or List.of fails. Only aars, maxApi, classesOnly, aapt and
   * customPackage are optional.
   */
  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Only the first '=' splits, so a value may itself contain '='. A repeated key keeps its last
    // value.
    for (String s : a) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    Path aarDir = Paths.get(o.get("aarDir"));
    Path classesOut = Paths.get(o.get("classesOut"));
    Path rOut = Paths.get(o.get("rOut"));
    Path apk = Paths.get(o.get("apk"));
    // Absolute so the path recorded in the test config does not depend on the working directory;
    // apk is made absolute the same way below.
    Path manifest = Paths.get(o.get("manifest")).toAbsolutePath();
    Path appRes = Paths.get(o.get("res"));
    Path assets = Paths.get(o.get("assets"));
    Path testConfig = Paths.get(o.get("testConfig"));

    // resArgs collects '-S dir' pairs in AAR order, and packages keeps each library package once,
    // in first-seen order. assetDirs starts with the app's own assets when that directory exists,
    // which makes them the ones recorded in the test config.
    List<String> resArgs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>();
    List<Path> assetDirs = new ArrayList<>();
    if (Files.isDirectory(assets)) assetDirs.add(assets);
    // An AAR listed twice is processed once, so its res is not passed to aapt twice.
    Set<String> seen = new HashSet<>();
    // The list is split on the platform path separator. An absent or empty aars option yields one
    // blank entry; the next line skips it, as it skips any non-.aar entry such as a jar.
    for (String f : o.getOrDefault("aars", "").split(File.pathSeparator)) {
      if (f.isBlank() || !f.endsWith(".aar") || !seen.add(f)) continue;
      Path aar = Paths.get(f);
      // <last part of groupId>.<file name>: two AARs may share a file name (com.daimajia.*:library-2.4.aar)
      Path groupDir = aar.getParent() != null && aar.getParent().getParent() != null ? aar.getParent().getParent().getParent() : null;
      // Example: x/y/lib/1.0/lib-1.0.aar gives the name y.lib-1.0, while lib/1.0/lib-1.0.aar, with
      // too few parents, gives just lib-1.0.
      String name = (groupDir != null ? groupDir.getFileName() + "." : "") + aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarDir.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      // Pairs the AAR's path and modification time with that of the file given as self, so
      // changing either one forces a fresh unpack and rewrite.
      String stampText = f + " " + Files.getLastModifiedTime(aar) + " " + Files.getLastModifiedTime(Paths.get(o.get("self")));
      // The stamp lies inside dir and is written last, after deleteTree cleared the old copy. An
      // interrupted unpack therefore leaves no matching stamp and is redone on the next run.
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(stampText)) {
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        // The resource rewrite edits files in place, so it runs only right after unpacking; maxApi
        // defaults to 29.
        if (Files.isDirectory(dir.resolve("res"))) Aapt1Compat.fix(dir.resolve("res"), Integer.parseInt(o.getOrDefault("maxApi", "29")));
        Files.writeString(stamp, stampText);
      }
      // Runs on every run, not only after unpacking, so the class output is refilled even after it
      // was cleaned. Only .class entries outside META-INF are taken, never module-info. With
      // REPLACE_EXISTING, a class present in several jars ends up as the copy from the last AAR
      // and jar processed.
      for (Path jar : jarsOf(dir)) unzip(jar, classesOut, n -> n.endsWith(".class") && !n.startsWith("META-INF/") && !n.endsWith("module-info.class"));
      Path res = dir.resolve("res");
      // classesOnly is a regex matched against the whole name. Its default (?!) can never match,
      // so by default every AAR with resources takes part in aapt.
      boolean classesOnly = name.matches(o.getOrDefault("classesOnly", "(?!)"));
      // An empty res directory is skipped like a missing one. Past this check the AAR's
      // AndroidManifest.xml must exist, or readString throws.
      if (!classesOnly && Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
        resArgs.add("-S"); resArgs.add(res.toString());
        // Only the first package attribute in the manifest text is used; a manifest without one
        // adds no package.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find()) packages.add(m.group(1));
      }
      // An AAR's assets are added even when it is classesOnly or has no resources.
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
    }

    // With -m, aapt writes each R.java under rOut in one directory per package segment, which
    // compileLibraryR relies on to tell the app's R from the libraries'.
    Files.createDirectories(rOut);
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", o.get("framework"), "-J", rOut.toString(), "-F", apk.toString()));
    if (o.containsKey("customPackage")) { cmd.add("--custom-package"); cmd.add(o.get("customPackage")); }
    // The app's own package must not also appear as an extra package; when customPackage is absent
    // this removes nothing.
    packages.remove(o.get("customPackage"));
    // Example: packages p.a and p.b become the single argument p.a:p.b.
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    // the app's res first: with aapt v1 the first -S wins, the next ones are overlays
    cmd.add("-S"); cmd.add(appRes.toString());
    // Library res directories follow in the order the AARs were listed.
    cmd.addAll(resArgs);
    for (Path as : assetDirs) { cmd.add("-A"); cmd.add(as.toString()); }
    System.out.println("[AarTool] " + String.join(" ", cmd));
    // inheritIO sends aapt's output to the build log. A non-zero exit stops the run before the R
    // classes are compiled or the test config changes.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed, exit " + p.exitValue());

    // Must follow aapt, since it reads the R.java files aapt just wrote.
    compileLibraryR(rOut, classesOut, aarDir, o.get("customPackage"));

    Files.createDirectories(testConfig.getParent());
    Properties tc = new Properties();
    tc.setProperty("android_merged_manifest", manifest.toString());
    tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    // Only one asset directory is recorded: the app's when it exists, otherwise the first AAR's
    // that has one.
    if (!assetDirs.isEmpty()) tc.setProperty("android_merged_assets", assetDirs.get(0).toAbsolutePath().toString());
    if (o.containsKey("customPackage")) tc.setProperty("android_custom_package", o.get("customPackage"));
    try (Writer w = Files.newBufferedWriter(testConfig)) { tc.store(w, "written by build/AarTool.java"); }
  }

  /**
   * The library R classes (one per --extra-packages entry, each a few MB of source) are compiled here, once per change of
   * the resource table, straight into the class output, and taken out of rOut so that each javac run of the app skips them.
   */
  static void compileLibraryR(Path rOut, Path classesOut, Path aarDir, String appPackage) throws Exception {
    List<Path> libR = new ArrayList<>();
    Path appR = null;
    try (var s = Files.walk(rOut)) {
      for (Path f : (Iterable<Path>) s.filter(x -> x.getFileName().toString().equals("R.java"))::iterator) {
        // The package is the R file's directory relative to rOut with separators turned into dots,
        // so rOut/p/app/R.java gives p.app. When appPackage is null nothing matches, and every
        // R.java is taken as a library R.
        if (rOut.relativize(f.getParent()).toString().replace(File.separatorChar, '.').equals(appPackage)) appR = f;
        else libR.add(f);
      }
    }
    // With no library R there is nothing to compile or delete, and the stamp is left as it was.
    if (libR.isEmpty()) return;
    // The stamp is the app R's text hash in hex plus the library R count, such as '<hex> 3'. A
    // library R that changed while both parts stayed equal is not recompiled.
    String stampText = (appR == null ? "" : Integer.toHexString(Files.readString(appR).hashCode())) + " " + libR.size();
    Path stamp = aarDir.resolve(".libR");
    if (!Files.exists(stamp) || !Files.readString(stamp).equals(stampText)) {
      List<String> args = new ArrayList<>(List.of("-nowarn", "-proc:none", "-encoding", "UTF-8", "-d", classesOut.toString()));
      for (Path f : libR) args.add(f.toString());
      // The compiler runs in this process. A non-zero result throws before the stamp is written,
      // so the next run tries again.
      int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
      if (rc != 0) throw new IllegalStateException("javac of the library R classes failed");
      Files.writeString(stamp, stampText);
    }
    // Deleted even when the stamp matched, because aapt writes them afresh on every run.
    for (Path f : libR) Files.delete(f);
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse path order lists each entry after everything inside it, so contents are deleted
    // before their directory.
    try (var s = Files.walk(d)) { for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x); }
  }

  /** Rewrites AAR resources (written for aapt2) into what aapt v1 with an API-maxApi framework accepts. */
  static class Aapt1Compat {
    /**
     * Example: values-v31 and drawable-v24-land give 31 and 24, while values-vi gives no match.
     */
    static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)(?:-|$)");
    /**
     * Only the self-closing form; an id tag with a body or other attributes is left as it is.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
    /**
     * A dimen whose whole value is a number followed by % or %p, such as 50% or -10%p; plain sizes
     * like 12dp do not match.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * DOTALL and the lazy body let one definition span lines without swallowing the next one.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern LSTAR_ATTR = Pattern.compile("\\s+android:lStar=\"[^\"]*\"");

    static void fix(Path res, int maxApi) throws IOException {
      List<Path> dirs;
      // The directory list is taken before any deletion, and the XML list below is taken after it,
      // so files of deleted configurations are never visited.
      try (var s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(java.util.stream.Collectors.toList()); }
      // 1. drop configurations newer than the framework aapt links against (they use attrs/resources it does not know)
      for (Path d : dirs) {
        Matcher m = QUALIFIER_API.matcher(d.getFileName().toString());
        // Example with maxApi 29: values-v31 is deleted, while values-v29 and the unqualified
        // values stay.
        if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
      }
      List<Path> xml;
      try (var s = Files.walk(res)) { xml = s.filter(x -> x.toString().endsWith(".xml")).collect(java.util.stream.Collectors.toList()); }
      // 2. <macro> (aapt2 only): inline every @macro/name reference, drop the definitions
      Map<String, String> macros = new HashMap<>();
      // All macro definitions are gathered before any file is rewritten, so a reference is inlined
      // in whatever directory it appears. A name defined twice keeps the definition read last.
      for (Path x : xml) if (x.getParent().getFileName().toString().startsWith("values")) {
        Matcher m = MACRO.matcher(Files.readString(x));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
      for (Path x : xml) {
        String s = Files.readString(x), t = s;
        if (x.getParent().getFileName().toString().startsWith("values")) {
          t = MACRO.matcher(t).replaceAll("");
          t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
          // Example: a dimen w with 50% becomes an item of type dimen, format fraction, named w,
          // holding 50%.
          t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
          // <attr name="android:x" format="..."/> inside a declare-styleable: aapt v1 calls it a redefinition
          Matcher m = ANDROID_ATTR_TAG.matcher(t);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
          m.appendTail(sb);
          t = sb.toString();
          // android:lStar is API 31: keep the R.styleable.X_android_lStar field the library code reads, as a local attr
          t = t.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        } else {
          t = LSTAR_ATTR.matcher(t).replaceAll("");
          // aapt2 accepts @id/x before the @+id/x that declares it; aapt v1 wants @+id on first use
          t = t.replace("\"@id/", "\"@+id/");
        }
        // Up to five passes, so a macro whose value refers to another macro expands to a depth of
        // five; anything deeper stays in the text.
        for (int i = 0; i < 5 && t.contains("@macro/"); i++)
          for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey(), e.getValue());
        // Unchanged files are not written, so their modification times stay.
        if (!t.equals(s)) Files.writeString(x, t);
        // Must follow the write above, since extractInline parses the file from disk.
        if (t.contains("http://schemas.android.com/aapt")) extractInline(x);
      }
    }

    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /** aapt2's inline resources: <aapt:attr name="android:drawable"><vector/></aapt:attr> -> a file of its own + attribute. */
    static void extractInline(Path file) throws IOException {
      // Namespace-aware parsing lets aapt:attr elements be found by namespace URI whatever their
      // prefix.
      try {
        var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(file.toFile());
        // The resource type is the directory name up to its first '-', so drawable-v24 gives
        // drawable. Extracted files go into the same directory and are referenced with that type.
        String type = file.getParent().getFileName().toString().replaceFirst("-.*", "");
        String base = file.getFileName().toString().replaceFirst("\\.xml$", "");
        // One counter shared through the whole recursion, so every resource extracted from this
        // file gets a distinct suffix: icon__0, icon__1, and so on.
        int[] counter = {0};
        // The source file is rewritten only when at least one aapt:attr was removed.
        if (inline(doc, doc.getDocumentElement(), file.getParent(), type, base, counter)) write(doc, file);
      } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException | javax.xml.transform.TransformerException e) {
        throw new IOException(file + ": " + e, e);
      }
    }

    static boolean inline(org.w3c.dom.Document doc, org.w3c.dom.Element e, Path dir, String type, String base, int[] counter)
        throws IOException, javax.xml.parsers.ParserConfigurationException, javax.xml.transform.TransformerException {
      boolean changed = false;
      // Element children are copied to a list first, because removeChild below would cut the
      // sibling chain that a direct walk follows.
      List<org.w3c.dom.Element> kids = new ArrayList<>();
      for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
        if (c instanceof org.w3c.dom.Element) kids.add((org.w3c.dom.Element) c);
      for (org.w3c.dom.Element c : kids) {
        if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
          // The first element child is the inline resource; text and comments around it are
          // ignored.
          org.w3c.dom.Element inner = null;
          for (org.w3c.dom.Node n = c.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element) { inner = (org.w3c.dom.Element) n; break; }
          String attr = c.getAttribute("name");
          // An aapt:attr with no element inside is still removed, and that still counts as a
          // change.
          e.removeChild(c);
          changed = true;
          if (inner == null) continue;
          // Example: the third extraction from icon.xml is named icon__2, and a resource nested
          // inside it is named from that base, such as icon__2__3.
          String name = base + "__" + counter[0]++;
          var out = javax.xml.parsers.DocumentBuilderFactory.newInstance();
          out.setNamespaceAware(true);
          org.w3c.dom.Document d2 = out.newDocumentBuilder().newDocument();
          org.w3c.dom.Element root = (org.w3c.dom.Element) d2.importNode(inner, true);
          d2.appendChild(root);
          // The new file copies every xmlns: declaration of the source's root element, so prefixes
          // such as android: still resolve in it.
          org.w3c.dom.NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
          for (int i = 0; i < rootAttrs.getLength(); i++) {
            org.w3c.dom.Node an = rootAttrs.item(i);
            if (an.getNodeName().startsWith("xmlns:")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", an.getNodeName(), an.getNodeValue());
          }
          // Resources nested inside this one are extracted first, with the new name as their base,
          // before this file is written.
          inline(d2, root, dir, type, name, counter);
          write(d2, dir.resolve(name + ".xml"));
          int colon = attr.indexOf(':');
          // The prefix is looked up from c; when that finds nothing, a prefixed name falls back to
          // the android namespace. An unprefixed name gets no namespace.
          String ns = colon < 0 ? null : c.lookupNamespaceURI(attr.substring(0, colon));
          if (ns == null && colon >= 0) ns = "http://schemas.android.com/apk/res/android";
          // Example: android:drawable in a drawable directory becomes
          // android:drawable="@drawable/icon__0" on the parent element.
          e.setAttributeNS(ns, attr, "@" + type + "/" + name);
        } else if (inline(doc, c, dir, type, base, counter)) {
          changed = true;
        }
      }
      return changed;
    }

    static void write(org.w3c.dom.Document d, Path f) throws javax.xml.transform.TransformerException {
      var t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "UTF-8");
      t.transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(f.toFile()));
    }
  }

  static List<Path> jarsOf(Path dir) throws IOException {
    List<Path> r = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) r.add(dir.resolve("classes.jar"));
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs)) try (var s = Files.list(libs)) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(r::add); }
    return r;
  }

  /**
   * Receives each entry's path inside the archive; returning true extracts that entry.
   */
  interface Filter { boolean take(String name); }

  static void unzip(Path zip, Path dest, Filter f) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // Directory entries are skipped; a file's parent directories are created as needed.
        if (e.isDirectory() || !f.take(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, such as ../x.class, throws instead of being
        // written.
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        // Copies only the current entry's bytes from the stream, replacing any earlier file at the
        // same path.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
