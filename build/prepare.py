#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR that Maven resolved: its classes.jar and libs/*.jar go into
   target/classes (the app's AARs) or target/test-classes (those only the tests bring).
2. Runs Debian's aapt over src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AARs' res:
   final R classes for the app's package, the packages in argv[3] and the AARs' own
   packages, and the resources APK that Robolectric reads (target/resources.ap_).
3. Compiles those R classes into target/classes.
Stamp files keep reruns incremental.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base, target, r_packages = sys.argv[1], sys.argv[2], sys.argv[3]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.drarono.autoeasy'


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p] if text else []


def unpack(aar, classes_dir):
    # the group's last part goes in front: android.arch.core:runtime and android.arch.lifecycle:runtime
    # share a file name
    name = os.path.basename(os.path.dirname(os.path.dirname(os.path.dirname(aar)))) + '-' + os.path.basename(aar)[:-4]
    out = os.path.join(target, 'aars', name)
    stamp = os.path.join(out, '.stamp-' + os.path.basename(classes_dir))
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        os.makedirs(classes_dir, exist_ok=True)
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith('.class') and not entry.startswith('META-INF/'):
                            z.extract(entry, classes_dir)
        open(stamp, 'w').close()
    return out


def aar_package(out):
    manifest = os.path.join(out, 'AndroidManifest.xml')
    rtxt = os.path.join(out, 'R.txt')
    if not os.path.exists(manifest) or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


main_aars = read_list('aars-main.txt')
test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
classes = os.path.join(target, 'classes')
res_dirs, packages = [], []
for aar in main_aars:
    out = unpack(aar, classes)
    if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
        res_dirs.append(os.path.join(out, 'res'))
    pkg = aar_package(out)
    if pkg and pkg not in packages:
        packages.append(pkg)
for aar in test_aars:
    unpack(aar, os.path.join(target, 'test-classes'))

# aapt: R and the resources APK
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(base, 'src', 'main', 'res')
assets = os.path.join(base, 'src', 'main', 'assets')
extra = [p for p in r_packages.split(':') if p and p != APP_PACKAGE] + [p for p in packages if p != APP_PACKAGE]
extra = list(dict.fromkeys(extra))
digest = hashlib.sha1()
for path in [manifest] + sorted(glob.glob(os.path.join(app_res, '**', '*'), recursive=True)
                                + glob.glob(os.path.join(assets, '**', '*'), recursive=True)):
    if os.path.isfile(path):
        digest.update(path.encode())
        digest.update(open(path, 'rb').read())
digest.update(' '.join(res_dirs + extra).encode())
stamp = os.path.join(target, 'aapt.stamp')
r_src = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
if not (os.path.exists(stamp) and open(stamp).read() == digest.hexdigest() and os.path.exists(apk)):
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK, '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]  # the APK carries the assets too: Robolectric reads them from it
    cmd += ['-J', r_src, '--extra-packages', ':'.join(extra), '-F', apk]
    subprocess.run(cmd, check=True)
    r_classes = os.path.join(target, 'r-classes')
    shutil.rmtree(r_classes, ignore_errors=True)
    os.makedirs(r_classes)
    sources = glob.glob(os.path.join(r_src, '**', '*.java'), recursive=True)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xlint:-options',
                    '-d', r_classes] + sources, check=True)
    # the R classes go into target/classes, newer than the in-tree R.java files that stay out
    shutil.copytree(r_classes, classes, dirs_exist_ok=True)
    open(stamp, 'w').write(digest.hexdigest())
