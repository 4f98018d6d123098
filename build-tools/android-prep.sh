#!/usr/bin/env bash
# Android steps for a plain-Maven build, run by Maven (exec-maven-plugin, phase generate-sources).
#  1. unpack every AAR (lists written by dependency:build-classpath) into target/aar/<dir>
#  2. put each AAR's classes.jar (and libs/*.jar) into target/classes, or target/test-classes
#     for test-only AARs, so javac and surefire see them (Maven puts no AAR on a class path)
#     (jars built on the old support library are first rewritten to androidx: to_androidx)
#  3. make the AARs' aapt2-era resources acceptable to Debian's aapt v1 linked against
#     Debian's framework-res.apk (API 29); see sanitize()
#  4. aapt: target/resources.ap_ + R.java for the app package, the extra packages and every
#     package whose R the AARs' classes use; R2.java = copy of the app's R; all compiled here
#     into target/classes (only when resources changed, so code edits don't recompile ~20 big Rs)
#  5. Robolectric: com/android/tools/test_config.properties and robolectric-deps.properties
#     in target/test-classes
# Args: basedir builddir app-package extra-packages(colon-separated, may be "") android-all-jar java-home
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 EXTRA=$4 ANDROID_ALL=$5 JAVAC=$6/bin/javac JAVA=$6/bin/java
AAPT=${AAPT:-aapt}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null && [ -f "$FW" ] ||
  { echo "need Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

AAR=$OUT/aar GEN=$OUT/generated-sources/aapt EXT=$OUT/aapt-extra/res/values
mkdir -p "$AAR" "$GEN" "$EXT" "$OUT/classes" "$OUT/test-classes/com/android/tools"
main=" $(tr ':' ' ' < "$OUT/aar-main.txt") "

# Unknown-to-API-29 android:X attributes get renamed android_X (so R.styleable.Foo_android_X
# still exists for the library code) and declared once in target/aapt-extra.
[ -s "$OUT/fw-attrs.txt" ] || "$AAPT" dump resources "$FW" |
  grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's#.*/##' | sort -u > "$OUT/fw-attrs.txt"

sanitize() { # $1 = an AAR's res folder
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  perl -0777 -e '
    use File::Find; my (@names, %macro, %unknown, @files);
    find(sub { push @names, $File::Find::name if /\.xml$/ }, $ARGV[0]);
    open(F, "<", $ENV{FWATTRS}) or die; my %fw = map { ($_ => 1) } split /\n/, <F>; close F;
    for my $n (@names) { open(F, "<", $n) or die; local $_ = <F>; close F;
      push @files, [$n, $_]; $macro{$1} = $2 while /<macro name="([^"]+)">\s*(.*?)\s*<\/macro>/gs; }
    for my $f (@files) { local $_ = $f->[1];
      s/\s*<macro name="[^"]+">.*?<\/macro>//gs;                              # aapt2 macros: inline them
      1 while s/\@macro\/([\w.]+)/exists $macro{$1} ? $macro{$1} : die "macro $1"/e;
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;              # <id/> tag is aapt2-only
      s/(<attr\b[^>]*)>/my $t = $1; $t =~ s{\s+format="[^"]*"}{} if $t =~ m{name="android:}; "$t>"/ge;
      s/<dimen name="([^"]+)">\s*([-\d.]+%p?)\s*<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      s/="\@id\//="\@+id\//g;                                                 # forward @id refs
      s/<attr name="android:(\w+)"/$fw{$1} ? $& : do { $unknown{$1} = 1; "<attr name=\"android_$1\"" }/ge;
      s/\s*<item name="android:(\w+)">[^<]*<\/item>/$fw{$1} ? $& : ""/ge;
      s/\s+android:(\w+)="[^"]*"/$fw{$1} ? $& : ""/ge;                           # attrs unknown to API 29
      open(O, ">", $f->[0]) or die; print O $_; close O; }
    open(U, ">>", $ENV{UNKNOWN}) or die; print U "$_\n" for keys %unknown; close U;' "$1"
}

export FWATTRS=$OUT/fw-attrs.txt UNKNOWN=$OUT/aapt-extra/unknown-attrs.txt

# Served libraries compiled against the old support library (SmartRefreshLayout 2.x, asymmetricgridview):
# their classes.jar is rewritten to the androidx classes the app uses (ASM's ClassRemapper, from the
# test class path), so they need no support-library artifacts and see the app's androidx views.
TO_ANDROIDX='/io/github/scwang90/|/com/felipecsl/asymmetricgridview/'
to_androidx() { # $1 = a classes.jar, rewritten in place
  local tool=$OUT/tools/SupportToAndroidx.java
  local asm; asm=$(tr ':' '\n' < "$OUT/test-classpath.txt" | grep -E '/org/ow2/asm/asm(-commons|-tree)?/' | paste -sd:)
  mkdir -p "$OUT/tools"
  cat > "$tool" <<'JAVA'
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites a jar's references to support-library classes into their androidx names. */
public class SupportToAndroidx {
    /** support name (a package when it ends in '/') -> androidx name */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
        {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
        {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
        {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
        {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper(Opcodes.ASM9) {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    boolean hit = m[0].endsWith("/") ? name.startsWith(m[0]) : name.equals(m[0]) || name.startsWith(m[0] + "$");
                    if (hit) return m[1] + name.substring(m[0].length());
                }
                return name;
            }
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0])); ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(writer, remapper), 0);
                    b = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
        try (OutputStream out = new FileOutputStream(args[0])) {
            bytes.writeTo(out);
        }
    }
}
JAVA
  "$JAVA" -cp "$asm" "$tool" "$1"
}

dirs=()
for f in $(tr ':' ' ' < "$OUT/aar-all.txt"); do
  d=$AAR/$(basename "$(dirname "$(dirname "$(dirname "$f")")")")_$(basename "$f" .aar)
  dirs+=("$d")
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q "$f" -d "$d"
  [[ $f =~ $TO_ANDROIDX ]] && to_androidx "$d/classes.jar"
  dest=$OUT/test-classes; [[ $main == *" $f "* ]] && dest=$OUT/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" &&
    { [ "$dest" = "$OUT/classes" ] && unzip -q -o "$j" -d "$OUT/aar-classes" || true; }; done
  [ -d "$d/res" ] && sanitize "$d/res"
  touch "$d/.done"
done
{ echo '<resources>'; sort -u "$UNKNOWN" 2>/dev/null | sed 's#.*#  <attr name="android_&"/>#'; echo '</resources>'; } > "$EXT/compat_attrs.xml"

# R for: the app, the extra packages, and each package whose R class the AARs' code references
pkgs=$( { tr ':' '\n' <<< "$EXTRA"
          for d in "${dirs[@]}"; do [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aoE '[a-z][A-Za-z0-9_/]*/R\$[a-z]+' || true; done |
            sed -E 's#/R\$[a-z]+$##; s#^L##' | tr / . ; } | grep -vxE "android|$PKG|" | sort -u | paste -sd:)
echo "$pkgs" > "$OUT/aapt-pkgs.txt"

apk=$OUT/resources.ap_ manifest=$BASE/src/main/AndroidManifest.xml ran="up to date"
if [ ! -f "$apk" ] || [ -n "$(find "$manifest" "$BASE/src/main/res" "$BASE"/src/main/assets "$OUT"/aar-*.txt "$BASE/pom.xml" -newer "$apk" 2>/dev/null | head -1)" ]; then
  res=(-S "$BASE/src/main/res"); for d in "${dirs[@]}"; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
  assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
  rm -rf "$GEN" && mkdir -p "$GEN"
  "$AAPT" package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" -S "$OUT/aapt-extra/res" "${assets[@]}" \
    -I "$FW" -J "$GEN" --extra-packages "$pkgs" -F "$apk.tmp"
  mv "$apk.tmp" "$apk"
  r=$GEN/${PKG//.//}
  # R2: constant copies of R for @BindView(R2.id.x), for the app and its library
  for p in $PKG com.brabelor.library; do r=$GEN/${p//.//}
    sed 's/^public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"; done
  find "$GEN" -name '*.java' > "$OUT/r-sources.txt"
  "$JAVAC" --release 17 -nowarn -encoding UTF-8 -d "$OUT/classes" @"$OUT/r-sources.txt"
  ran="ran: R for $PKG:$pkgs"
fi
echo "android-prep: ${#dirs[@]} AARs; aapt $ran"

# Stand-in android.os.Build for the *system* class loader only (surefire puts it before android-all).
# Like AGP's mockable android.jar, its static init is harmless: code that probes Build through the
# system class loader (RxJava 1's PlatformDependent, conscrypt) sees SDK_INT 0 ("not Android")
# instead of dying in android-all's Build.<clinit> (native SystemProperties). Robolectric's
# sandbox always takes android.* from the android-all jar, never from here.
stub=$OUT/system-stubs
if [ ! -f "$stub/android/os/Build\$VERSION.class" ]; then
  mkdir -p "$stub/src/android/os"
  echo 'package android.os; public class Build { public static class VERSION { public static final int SDK_INT = 0; } }' > "$stub/src/android/os/Build.java"
  "$JAVAC" -nowarn -d "$stub" "$stub/src/android/os/Build.java"
fi

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$PKG
EOF
v=$(basename "$(dirname "$ANDROID_ALL")")
printf 'org.robolectric\\:android-all\\:%s=%s\n' "$v" "$ANDROID_ALL" > "$OUT/test-classes/robolectric-deps.properties"
