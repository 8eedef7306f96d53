// Runs at generate-sources: unpacks every AAR dependency (classes into the class path, res/ and
// assets/ for aapt), rewrites the support-library AARs to androidx, packages the resources with
// Debian's aapt, generates the R classes and writes Robolectric's test_config.properties.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def base = project.basedir
def target = new File(project.build.directory)
def aars = new File(target, 'aars')
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def genDir = new File(target, 'generated-sources/aapt')
def frameworkRes = new File('/usr/share/android-framework-res/framework-res.apk')
if (!frameworkRes.exists()) {
    throw new IllegalStateException('Missing ' + frameworkRes + ': run apt-get install -y aapt android-framework-res')
}
def unzip = { File zip, File dest, boolean skipMeta ->
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.isDirectory() || (skipMeta && e.name.startsWith('META-INF/'))) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}
def copyTree = { File from, File to ->
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def out = new File(to, from.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        out.bytes = f.bytes
    }
}
def jetified = ['com.afollestad.material-dialogs', 'me.zhanghai.android.materialprogressbar']
def resDirs = []
def assetDirs = [new File(base, 'src/main/assets')]
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def aar = a.file
    if (jetified.contains(a.groupId)) {
        def out = new File(target, "jetified/${a.artifactId}-${a.version}.aar")
        if (!out.exists()) {
            out.parentFile.mkdirs()
            Processor.getField('Companion').get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, (String) null)
                    .transform2([new FileMapping(aar, out)] as Set, true, false)
        }
        aar = out
    }
    def dir = new File(aars, "${a.groupId}-${a.artifactId}")
    dir.deleteDir()
    unzip(aar, dir, false)
    def into = a.scope == 'test' ? testClasses : classes
    into.mkdirs()
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { unzip(it, into, true) }
    def res = new File(dir, 'res')
    if (res.isDirectory() && a.scope != 'test') {
        // aapt v1 does not read the <id name="x"/> shorthand.
        res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            }
        }
        resDirs << res
    }
    def assets = new File(dir, 'assets')
    if (assets.isDirectory()) assetDirs << assets
}

def mergedAssets = new File(target, 'merged-assets')
mergedAssets.deleteDir()
mergedAssets.mkdirs()
assetDirs.findAll { it.isDirectory() }.each { copyTree(it, mergedAssets) }

def packages = ['androidx.appcompat', 'androidx.appcompat.resources', 'androidx.core', 'androidx.fragment',
                'androidx.lifecycle.runtime', 'androidx.lifecycle.viewmodel', 'androidx.recyclerview',
                'androidx.savedstate', 'androidx.swiperefreshlayout', 'com.afollestad.materialdialogs',
                'com.bumptech.glide', 'com.chad.library.adapter4', 'me.zhanghai.android.materialprogressbar']
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'resources.ap_')
genDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes.path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-A', mergedAssets.path, '-F', apk.path, '-J', genDir.path, '--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException('aapt failed:\n' + err)
project.addCompileSourceRoot(genDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.absolutePath}
android_merged_resources=${new File(base, 'src/main/res').absolutePath}
android_merged_assets=${mergedAssets.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=com.zsl.ccm
"""
