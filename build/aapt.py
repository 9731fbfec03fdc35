#!/usr/bin/env python3
"""Build step: filter the unpacked AARs' resources for Debian's aapt (v1), then run aapt once.

Writes target/generated-sources/r (R.java for the app and every library package) and
target/resources.ap_ (the resource APK that Robolectric reads). Run from the project root by Maven.
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner"
AAR_DIR = "target/aar"
FILTERED = "target/aar-res"
VERSION_QUALIFIER = re.compile(r"-v(\d+)(?:-|$)")


def filter_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)

    def styleable(m):
        seen, lines = set(), []
        body = re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S)
        for attr in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", body, re.S):
            tag = attr.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                tag = re.sub(r'\s+format="[^"]*"', "", tag)
            lines.append(tag)
        return m.group(1) + "\n        ".join(lines) + m.group(3)

    return re.sub(r"(<declare-styleable\b[^>]*[^/]>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def filter_res(src, dst):
    for folder in sorted(os.listdir(src)):
        m = VERSION_QUALIFIER.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            out = os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = filter_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def main():
    shutil.rmtree(FILTERED, ignore_errors=True)
    res_dirs, packages = [], []
    for aar in sorted(os.listdir(AAR_DIR)):
        base = os.path.join(AAR_DIR, aar)
        manifest = os.path.join(base, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as f:
                pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
            if pkg not in packages and pkg != APP_PACKAGE:
                packages.append(pkg)
        res = os.path.join(base, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(FILTERED, aar)
            filter_res(res, dst)
            res_dirs.append(dst)
    os.makedirs("target/generated-sources/r", exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", "target/generated-sources/r", "-F", "target/resources.ap_"]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    # The AARs' assets go in too, as in an APK (libphonenumber's metadata, read by the country picker).
    for aar in sorted(os.listdir(AAR_DIR)):
        if os.path.isdir(os.path.join(AAR_DIR, aar, "assets")):
            cmd += ["-A", os.path.join(AAR_DIR, aar, "assets")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    main()
