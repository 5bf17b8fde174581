#!/usr/bin/env python3
"""Recomputes the staged source set: pom.xml's excludes between staged:begin and staged:end.

Run from the project root after `mvn -q generate-sources` (R classes and the AARs' classes are then
in target/classes):  python3 build/stage.py
1. javac compiles every file of src/main/java with stubs/ (class path: the Maven compile class path
   plus target/classes); the files it reports errors in are broken.
2. A file is in the build when no file that it reaches (through imports, same-package names and
   qualified names) is broken.
3. The excludes are rewritten to cover every other file (folders where a whole folder is out).
"""
import os, re, subprocess, sys

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')
TMP = os.path.join(ROOT, 'target/stage')
os.makedirs(TMP, exist_ok=True)


def java_files(base):
    out = []
    for d, _, fs in os.walk(base):
        out += [os.path.relpath(os.path.join(d, f), base) for f in fs if f.endswith('.java')]
    return sorted(out)


def broken_files():
    cp_file = os.path.join(TMP, 'cp.txt')
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file,
                    '-Dmdep.includeScope=compile'], check=True)
    cp = open(cp_file).read().strip() + os.pathsep + os.path.join(ROOT, 'target/classes')
    files = [os.path.join(SRC, f) for f in java_files(SRC) if not f.endswith('/R.java') and f != 'R.java']
    files += [os.path.join(STUBS, f) for f in java_files(STUBS)]
    lst = os.path.join(TMP, 'files.txt')
    open(lst, 'w').write('\n'.join(files))
    log = subprocess.run(['javac', '-J-Xmx8g', '-nowarn', '-Xlint:-options', '-source', '8', '-target', '8',
                          '-encoding', 'UTF-8', '-Xmaxerrs', '10000000', '-proc:none', '-cp', cp,
                          '-sourcepath', STUBS, '-d', os.path.join(TMP, 'classes'), '@' + lst],
                         capture_output=True, text=True).stderr
    open(os.path.join(TMP, 'javac.log'), 'w').write(log)
    bad = set()
    for line in log.splitlines():
        m = re.match(r'^(\S+?\.java):\d+: error', line)
        if m and m.group(1).startswith(SRC + '/'):
            bad.add(m.group(1)[len(SRC) + 1:])
    return bad


def graph():
    idx, pkg_files = {}, {}
    for rel in java_files(SRC):
        name = os.path.basename(rel)
        if name.count('.') != 1 or name == 'R.java':
            continue
        fq = rel[:-5].replace('/', '.')
        idx[fq] = rel
        pkg_files.setdefault(fq.rsplit('.', 1)[0] if '.' in fq else '', []).append(fq)
    ident = re.compile(r'\b[A-Z][A-Za-z0-9_$]*\b')
    imp = re.compile(r'^import\s+(static\s+)?([\w.$]+?)(\.\*)?;', re.M)
    qual = re.compile(r'\b((?:com|presenter|me)\.[\w.]+)')
    g = {}
    for fq, rel in idx.items():
        src = open(os.path.join(SRC, rel), encoding='utf-8', errors='replace').read()
        # comments and literals name no dependency (a table loaded by name, a class named in a doc)
        src = re.sub(r"""//[^\n]*|/\*[\s\S]*?\*/|"(?:\\.|[^"\\\n])*"|'(?:\\.|[^'\\\n])'""", ' ', src)
        pkg = fq.rsplit('.', 1)[0] if '.' in fq else ''
        names = set(ident.findall(src))
        deps = set()
        for m in imp.finditer(src):
            n = m.group(2)
            if m.group(3):
                deps.update(k for k in pkg_files.get(n, []) if k.rsplit('.', 1)[1] in names)
            while n and n not in idx and '.' in n:
                n = n.rsplit('.', 1)[0]
            if n in idx:
                deps.add(n)
        for n in names:
            for part in n.split('$'):
                if pkg + '.' + part in idx:
                    deps.add(pkg + '.' + part)
        for m in qual.finditer(src):
            n = m.group(1)
            while '.' in n:
                if n in idx:
                    deps.add(n)
                    break
                n = n.rsplit('.', 1)[0]
        deps.discard(fq)
        g[rel] = set(idx[d] for d in deps)
    return g


def excludes(included):
    out = []

    def walk(rel):
        for n in sorted(os.listdir(os.path.join(SRC, rel))):
            r = (rel + '/' + n) if rel else n
            if os.path.isdir(os.path.join(SRC, r)):
                inside = [i for i in included if i.startswith(r + '/')]
                if inside or os.path.isdir(os.path.join(STUBS, r)):
                    walk(r)
                else:
                    out.append(r + '/**')
            elif n.endswith('.java') and n != 'R.java' and r not in included:
                out.append(r)
    walk('')
    return ''.join('            <exclude>%s</exclude>\n' % o.replace('$', '?') for o in out)


bad = broken_files()
g = graph()
rev = {}
for f, ds in g.items():
    for d in ds:
        rev.setdefault(d, set()).add(f)
blocked, todo = set(bad), list(bad)
while todo:
    for y in rev.get(todo.pop(), ()):
        if y not in blocked:
            blocked.add(y)
            todo.append(y)
included = set(f for f in g if f not in blocked)
pom = open(os.path.join(ROOT, 'pom.xml')).read()
a, b = pom.index('<!-- staged:begin -->'), pom.index('<!-- staged:end -->')
pom = pom[:a] + '<!-- staged:begin -->\n' + excludes(included) + '            ' + pom[b:]
open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
print('broken %d, blocked %d, in the build %d' % (len(bad), len(blocked), len(included)))
