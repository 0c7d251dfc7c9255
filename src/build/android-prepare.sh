#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# dependency to target/aars/<scope>/; aapt links against Debian's framework-res.apk.
#  - unpacks each AAR to target/aar/<name>/
#  - unzips classes.jar (+ libs/*.jar) of compile/runtime AARs into target/classes and of test
#    AARs into target/test-classes, so kotlinc, javac and surefire see them
#  - aapt: R.java for the app, the --extra-packages and every AAR package
#    -> target/generated-sources/r, plus the binary resources apk for Robolectric -> target/resources.ap_
#    (crunched, so nine-patch images keep their chunk and are drawn without their border)
# usage: android-prepare.sh <basedir> <builddir> <framework apk> [extra packages a:b]
set -euo pipefail
exec </dev/null
BASE=$1; TARGET=$2; FRAMEWORK=$3; EXTRA_PKGS=${4:-}
AARS=$TARGET/aars; OUT=$TARGET/aar; GEN=$TARGET/generated-sources/r
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# AAR resources are written for aapt2; rewrite what the Android 10 aapt (v1) rejects:
#  <id name="x"/>               -> <item type="id" name="x"/>          (activity, lifecycle, savedstate)
#  <macro name="m">v</macro>    -> v inlined at each @macro/m            (material >= 1.7)
#  same <attr> twice in one <declare-styleable>, format= on android:attrs (constraintlayout)
#  <dimen>30%</dimen>           -> <item type="dimen" format="fraction"> (material)
#  layout forward reference @id/x before its @+id/x -> @+id/x           (material)
# Debian's framework-res.apk is API 29: the -v31/-v34 folders (@android:color/system_*) go, and
# android:lStar in a styleable becomes an own attr android_lStar, so R keeps the index androidx.core reads.
aapt1_compat() {
  rm -rf "$1"/*-v3[1-9] "$1"/*-v3[1-9]-*
  perl -e '
    use strict; my $res = shift; my %macro;
    sub slurp { open my $h, "<", $_[0] or die "$_[0]: $!"; local $/; <$h> }
    for my $f (glob("$res/values*/*.xml")) {
      my $t = slurp($f); $macro{$1} = $2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
    }
    for my $f (glob("$res/*/*.xml")) {
      my $t = slurp($f); my $o = $t;
      if ($f =~ m{/values[^/]*/[^/]+$}) {
        $t =~ s{<attr name="android:lStar"/>}{<attr name="android_lStar" format="float"/>}g;
        $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $t =~ s{^[ \t]*<macro name="[^"]+">[^<]*</macro>\n}{}mg;
        $t =~ s{<dimen name="([^"]+)">\s*([-\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        $t =~ s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*\bname="android:)}{<attr$1$2}g;
        $t =~ s{(<attr\b[^>]*\bname="android:[^"]+")\s+format="[^"]*"}{$1}g;
        $t =~ s{(<declare-styleable\b.*?</declare-styleable>)}{ my %seen; (my $b = $1) =~
          s{^([ \t]*<attr\b[^>]*?\bname="([^"]+)"[^>]*/>\n)}{ $seen{$2}++ ? "" : $1 }mge; $b }sge;
      }
      $t =~ s{"\@id/}{"\@+id/}g if $f =~ m{/layout[^/]*/[^/]+$};
      1 while $t =~ s{\@macro/([A-Za-z0-9_.]+)}{ exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f\n" }ge;
      if ($t ne $o) { open my $h, ">", $f or die; print $h $t; close $h }
    }' "$1"
}

res_args=(); : > "$OUT/libs.list"
shopt -s nullglob
for scope_dir in "$AARS"/*/; do
  scope=$(basename "$scope_dir")
  case $scope in test) classes=$TARGET/test-classes ;; *) classes=$TARGET/classes ;; esac
  for aar in "$scope_dir"*.aar; do
    d=$OUT/$(basename "$aar" .aar)
    unzip -qq -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qq -o "$j" -d "$classes"; done
    if [ "$scope" != test ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      aapt1_compat "$d/res"
      res_args+=(-S "$d/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && echo "$pkg $d/R.txt" >> "$OUT/libs.list"
    fi
  done
done
# signatures, manifests and module descriptors of the unzipped libraries must not be kept
for c in "$TARGET/classes" "$TARGET/test-classes"; do
  rm -rf "$c"/META-INF/*.SF "$c"/META-INF/*.RSA "$c"/META-INF/*.DSA "$c"/META-INF/MANIFEST.MF \
    "$c"/META-INF/versions "$c"/module-info.class
done
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$TARGET/resources.ap_" \
  ${EXTRA_PKGS:+--extra-packages "$EXTRA_PKGS"}
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'
# R of each AAR package (its classes read R fields at run time): aapt's --extra-packages would write the
# full R, with javadoc, ~45 times (2.3M lines: +13 s in aapt, +40 s in javac/kotlinc). Instead copy the
# app's R into each package, keeping only the symbols of that AAR's R.txt, as AGP does.
perl -e '
  use strict; my ($gen, $app, $list) = @ARGV; my (%keep, %full);
  open my $l, "<", $list or die;
  while (<$l>) { my ($pkg, $rtxt) = split;
    if (open my $r, "<", $rtxt) { $keep{$pkg} ||= {}; while (<$r>) { $keep{$pkg}{"$2.$3"} = 1 if /^int(\[\])? (\w+) (\w+)/ } }
    else { $full{$pkg} = 1 } }
  my $src = do { open my $h, "<", join("/", $gen, split(/\./, $app), "R.java") or die; local $/; <$h> };
  for my $pkg (sort(keys %keep), sort(keys %full)) {
    next if $pkg eq $app; my ($cls, $skip, $out) = ("", 0, "");
    for my $line (split /\n/, $src) {
      if ($skip) { $skip = 0 if $line =~ /};/; next }
      $line = "package $pkg;" if $line =~ /^package /;
      $cls = $1 if $line =~ /public static final class (\w+)/;
      if (!$full{$pkg} && $line =~ /public static final int(\[\])? (\w+)\s*=/ && !$keep{$pkg}{"$cls.$2"}) {
        $skip = 1 if $1 && $line !~ /};/; next }
      $out .= "$line\n";
    }
    my $dir = join("/", $gen, split(/\./, $pkg)); system("mkdir", "-p", $dir) == 0 or die;
    open my $h, ">", "$dir/R.java" or die; print $h $out; close $h;
  }' "$GEN" "$APP_PKG" "$OUT/libs.list"
