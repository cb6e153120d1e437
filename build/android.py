#!/usr/bin/env python3
"""Unpacks the AAR dependencies, links all resources with Debian's aapt and writes the R classes.

Run by Maven (exec-maven-plugin) in generate-sources with the build directory as argument:
- each AAR's classes.jar and libs/*.jar go into target/classes (test-only AARs into test-classes);
- its res/ is copied with the three rewrites aapt v1 needs;
- aapt writes the app's R.java and target/resources.ap_ (what Robolectric reads);
- each library's R is written from its R.txt with the ids of the app's R.txt.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TEST_ONLY = ("monitor-",)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

target = sys.argv[1]
root = os.path.dirname(target)
res_root = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
gen_lib = os.path.join(target, "generated-sources", "r-lib")


def rewrite(path, in_values):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = text
    if in_values:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", new)
    else:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


libraries = []  # (package, R.txt text)
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(target, "test-classes" if name.startswith(TEST_ONLY) else "classes")
    out = os.path.join(res_root, name)
    stamp = out + ".done"
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        if not os.path.exists(stamp):
            os.makedirs(dest, exist_ok=True)
            for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                jar_path = os.path.join(target, "aar-jars", name + "-" + os.path.basename(jar))
                os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                with open(jar_path, "wb") as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(jar_path) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/") or entry.endswith("module-info.class"):
                            continue
                        j.extract(entry, dest)
            shutil.rmtree(out, ignore_errors=True)
            for entry in names:
                if entry.startswith("res/") and not entry.endswith("/"):
                    z.extract(entry, out)
            for path in glob.glob(os.path.join(out, "res", "*", "*.xml")):
                rewrite(path, os.path.basename(os.path.dirname(path)).startswith("values"))
            os.makedirs(res_root, exist_ok=True)
            open(stamp, "w").close()
    if os.path.isdir(os.path.join(out, "res")):
        libraries.append((package, rtxt, os.path.join(out, "res")))
    elif rtxt.strip():
        libraries.append((package, rtxt, None))

os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(root, "src", "main", "res")]
for _, _, res in libraries:
    if res:
        command += ["-S", res]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
command += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", target,
            "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

# The app's symbols with their final values: "int type name value" or "int[] styleable name { ... }".
symbols = {}
with open(os.path.join(target, "R.txt"), encoding="utf-8") as f:
    for line in f:
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = line.strip()

shutil.rmtree(gen_lib, ignore_errors=True)
written = set()
for package, rtxt, _ in libraries:
    if package in written or package == "com.cymerix.winnerodds.bwayoddsmaster":
        continue
    written.add(package)
    classes = {}
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in symbols:
            continue
        java_type, kind, name, value = symbols[(parts[1], parts[2])].split(" ", 3)
        if java_type == "int[]":
            classes.setdefault(kind, []).append(f"    public static final int[] {name} = {value};")
        else:
            classes.setdefault(kind, []).append(f"    public static final int {name} = {value};")
    folder = os.path.join(gen_lib, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for kind, fields in sorted(classes.items()):
            f.write(f"  public static final class {kind} {{\n" + "\n".join(fields) + "\n  }\n")
        f.write("}\n")
