#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class path, makes R and
the resource table with Debian's aapt, and readies the jars that kotlinc needs.

usage: prepare.py TARGET_DIR ANDROID_ALL_JAR APP_PACKAGE
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA = ["app", "app.picker", "ja.burhanrashid52.photoeditor"]


def unpack_aars(folder, classes, res_root):
    """Extracts each AAR's classes.jar and libs/*.jar into classes; returns (res dirs, packages)."""
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(folder, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as inner:
                        for member in inner.namelist():
                            if not member.endswith(".kotlin_module") and not member.endswith("/"):
                                inner.extract(member, classes)
            if any(e.startswith("res/") and not e.endswith("/") for e in z.namelist()):
                out = os.path.join(res_root, name)
                shutil.rmtree(out, ignore_errors=True)
                for e in z.namelist():
                    if e.startswith("res/") and not e.endswith("/"):
                        z.extract(e, out)
                res_dirs.append(os.path.join(out, "res"))
            if "AndroidManifest.xml" in z.namelist():
                found = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                if found:
                    packages.append(found.group(1).decode())
    return res_dirs, packages


def strip_kotlin_modules(source, target):
    """A copy of android-all without META-INF/*.kotlin_module, which kotlinc 1.7 rejects."""
    if os.path.exists(target):
        return
    with zipfile.ZipFile(source) as zin, zipfile.ZipFile(target + ".tmp", "w", zipfile.ZIP_STORED) as zout:
        for info in zin.infolist():
            if not info.filename.endswith(".kotlin_module"):
                zout.writestr(info, zin.read(info))
    os.rename(target + ".tmp", target)


def relocate_class(data):
    """Points a class's CONSTANT_Utf8 entries from the embeddable compiler's IntelliJ names to the plain ones."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            text = text.replace(b"org/jetbrains/kotlin/com/intellij", b"com/intellij")
            text = text.replace(b"org.jetbrains.kotlin.com.intellij", b"com.intellij")
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


def relocate_plugin(tools):
    target = os.path.join(tools, "android-extensions.jar")
    if os.path.exists(target):
        return
    source = glob.glob(os.path.join(tools, "kotlin-android-extensions-*.jar"))[0]
    with zipfile.ZipFile(source) as zin, zipfile.ZipFile(target, "w", zipfile.ZIP_DEFLATED) as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename.endswith(".class"):
                data = relocate_class(data)
            zout.writestr(info, data)


def main():
    target, android_all, package = sys.argv[1:4]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    tools = os.path.join(target, "tools")
    for folder in (classes, test_classes, tools):
        os.makedirs(folder, exist_ok=True)
    res_dirs, packages = unpack_aars(os.path.join(target, "aars"), classes, os.path.join(target, "aar-res"))
    unpack_aars(os.path.join(target, "aars-test"), test_classes, os.path.join(target, "aar-res-test"))

    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(os.path.join(target, "aapt"), exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-A", "src/main/assets", "-I", FRAMEWORK, "-J", r_dir,
                "-F", os.path.join(target, "aapt", "resources.ap_"),
                "--extra-packages", ":".join(EXTRA + sorted(set(packages) - {package}))]
    subprocess.run(command, check=True)

    strip_kotlin_modules(android_all, os.path.join(tools, "android-all.jar"))
    relocate_plugin(tools)


if __name__ == "__main__":
    main()
